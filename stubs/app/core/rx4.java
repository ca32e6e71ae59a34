package app.core;

// Stand-in for an obfuscated Play Billing logging class whose static level AnalyticsHelper reads.
public final class rx4 {
    public static int a_3;

    private rx4() {
    }
}
