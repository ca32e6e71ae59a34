package app.core;

// Stand-in for Play Billing's logged API-success event (obfuscated protobuf-lite class).
public final class i45 {
    public int apiType;
    public m45 broadcastAction = m45.BROADCAST_ACTION_UNSPECIFIED;

    public static p15 p() {
        return new p15(new i45());
    }

    public static void o(i45 message, int apiType) {
        message.apiType = apiType;
    }

    public static void r(i45 message, m45 action) {
        message.broadcastAction = action;
    }
}
