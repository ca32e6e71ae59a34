package app.core;

// Stand-in for the builder of Play Billing's logged API-failure event (obfuscated).
public final class c45 extends LiteBuilder {
    public c45(d45 message) {
        super(message);
    }

    public void c(j45 details) {
        ((d45) m).details = (k45) details.a();
    }

    public void e(int retryCount) {
        ((d45) m).retryCount = retryCount;
    }
}
