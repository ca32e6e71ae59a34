package app.core;

// Stand-in for Compose UI's FontWeight.SemiBold under a renamed holder.
public final class FontWeights {
    public static final Integer SEMI_BOLD = 600;
    public static final Integer BOLD = 700;

    private FontWeights() {
    }

    /** FontWeight.SemiBold, as the room access card's device name takes it. */
    public static final Integer EMPHASIS = 600;
}
