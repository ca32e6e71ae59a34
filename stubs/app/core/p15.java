package app.core;

// Stand-in for the builder of Play Billing's logged API-success event (obfuscated).
public final class p15 extends LiteBuilder {
    public p15(i45 message) {
        super(message);
    }
}
