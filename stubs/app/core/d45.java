package app.core;

// Stand-in for Play Billing's logged API-failure event (obfuscated protobuf-lite class).
public final class d45 {
    public k45 details;
    public int retryCount;
    public m45 broadcastAction = m45.BROADCAST_ACTION_UNSPECIFIED;

    public static c45 r() {
        return new c45(new d45());
    }

    public static void u(d45 message, m45 action) {
        message.broadcastAction = action;
    }
}
