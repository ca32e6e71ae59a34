package app.core;

// Stand-in for Compose UI's Alignment constants under the holder the settings rows read, and the
// MonotonicFrameClock and MotionDurationScale context keys.
public final class MotionTokens {
    /** Alignment.CenterVertically. */
    public static final VerticalArrangement rowVerticalAlignment = Alignment.CENTER;
    /** Alignment.Start. */
    public static final Alignment columnHorizontalAlignment = Alignment.CENTER_START;
    /** Alignment.TopStart (a box's default), Alignment.Start, Alignment.CenterHorizontally and
     *  Alignment.BottomCenter, as the browser screen reads them. */
    public static final Alignment topStart = Alignment.TOP_START;
    public static final Alignment start = Alignment.CENTER_START;
    public static final Alignment centerHorizontally = Alignment.CENTER;
    public static final Alignment bottomCenter = Alignment.BOTTOM_CENTER;
    /** Alignment.Center, for the boxes of pills and buttons. */
    public static final Alignment primaryBoxAlignment = Alignment.CENTER;
    /** Alignment.Center, for the box of a switch. */
    public static final Alignment secondaryBoxAlignment = Alignment.CENTER;
    /** MotionDurationScale.Key: the key of the context element giving animations' duration scale. */
    public static final kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> alphaKey =
            new kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>() {
            };
    /** MonotonicFrameClock.Key. */
    public static final Object frameClockKey = new Object();

    private MotionTokens() {
    }

    /** The room access card's alignments (RoomAccessLambda): Alignment.CenterHorizontally for its
     *  columns, Alignment.Center for its boxes, Alignment.CenterVertically for its rows, and
     *  Alignment.TopCenter for the overlay of the device avatar. */
    public static final Alignment horizontalCenter = Alignment.CENTER;
    public static final Alignment boxAlignment = Alignment.CENTER;
    public static final Alignment rowAlignment = Alignment.CENTER;
    public static final Alignment itemRowAlignment = Alignment.CENTER;
    public static final Alignment overlayAlignment = Alignment.TOP_CENTER;
}
