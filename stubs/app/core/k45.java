package app.core;

// Stand-in for Play Billing's logged billing-result message (obfuscated protobuf-lite class).
public final class k45 {
    public int responseCode;
    public String debugMessage = "";
    public int subResponseCode;
    public int forwardToClient;
    public String exception = "";

    public static j45 p() {
        return new j45(new k45());
    }

    /**
     * Stores null, as q does; protobuf-lite string setters throw NullPointerException.
     */
    public static void r(k45 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void t(k45 message, int subResponseCode) {
        message.subResponseCode = subResponseCode;
    }

    public static void q(k45 message, String exception) {
        message.exception = exception;
    }
}
