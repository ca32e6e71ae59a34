package app.core;

import kotlin.coroutines.CoroutineContext;

// Stand-in for a renamed holder of Compose constants: the MonotonicFrameClock context key (the
// holder's own type is that key) and the alignments Alignment.CenterHorizontally,
// CenterVertically, Center, TopStart and Start.
public final class SharedConstants implements CoroutineContext.Key<FrameClock> {
    public static final SharedConstants frameClockKey = new SharedConstants();
    public static final HorizontalAlign centerHorizontally = Alignment.CENTER;
    public static final VerticalAlign centerVertically = Alignment.CENTER;
    public static final Alignment center = Alignment.CENTER;
    public static final Alignment topStart = Alignment.TOP_START;
    public static final Alignment start = Alignment.CENTER_START;

    private SharedConstants() {
    }
}
