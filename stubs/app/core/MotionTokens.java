package app.core;

// Stand-in for Compose UI's Alignment constants under the holder the settings rows read, and the
// MonotonicFrameClock context key.
public final class MotionTokens {
    /** Alignment.CenterVertically. */
    public static final VerticalArrangement rowVerticalAlignment = Alignment.CENTER;
    /** Alignment.Start. */
    public static final Alignment columnHorizontalAlignment = Alignment.CENTER_START;
    /** Alignment.Center, for the boxes of pills and buttons. */
    public static final Alignment primaryBoxAlignment = Alignment.CENTER;
    /** Alignment.Center, for the box of a switch. */
    public static final Alignment secondaryBoxAlignment = Alignment.CENTER;
    /** MonotonicFrameClock.Key. */
    public static final Object frameClockKey = new Object();

    private MotionTokens() {
    }
}
