package app.core;

// Stand-in for the builder of Play Billing's logged billing-result message (obfuscated).
public final class j45 extends LiteBuilder {
    public j45(k45 message) {
        super(message);
    }

    public void d(int responseCode) {
        ((k45) m).responseCode = responseCode;
    }

    public void c(int forwardToClient) {
        ((k45) m).forwardToClient = forwardToClient;
    }
}
