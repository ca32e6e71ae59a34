package app.core;

/**
 * The player screen's settings: whether the seek buttons and double taps seek, by how many
 * seconds a step seeks, and whether the screen was at least started when it was shown.
 */
public final class ComposeHost {
    public static final ComposeHostCompanion Companion = new ComposeHostCompanion();
    public static final ComposeHost DEFAULT = new ComposeHost(true, 10.0, true);

    public final boolean seekEnabled;
    public final double seekStepSeconds;
    public final boolean atLeastStarted;

    public ComposeHost(boolean seekEnabled, double seekStepSeconds, boolean atLeastStarted) {
        this.seekEnabled = seekEnabled;
        this.seekStepSeconds = seekStepSeconds;
        this.atLeastStarted = atLeastStarted;
    }
}
