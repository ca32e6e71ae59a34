package app.core;

// Stand-in for an obfuscated Play Billing class whose static state AnalyticsHelper reads.
public final class vz4 {
    public static int k;

    private vz4() {
    }
}
