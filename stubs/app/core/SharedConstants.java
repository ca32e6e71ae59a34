package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

// Stand-in for constants of Compose and kotlinx coroutines filed under one renamed name: the
// Alignment constants the layouts take, and coroutine context keys (MonotonicFrameClock's key,
// typed as this class, and CoroutineExceptionHandler's). No frame clock is put in the effect
// context of this stand-in, so a lookup under frameClockKey finds none.
public final class SharedConstants implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final Alignment center = Alignment.CENTER;
    public static final Alignment centerHorizontally = Alignment.CENTER;
    public static final Alignment centerVertically = Alignment.CENTER;
    public static final Alignment start = Alignment.CENTER_START;
    public static final Alignment topStart = Alignment.TOP_START;
    public static final SharedConstants frameClockKey = new SharedConstants("MonotonicFrameClock");
    public static final CoroutineExceptionHandler.Key exceptionHandlerKey = CoroutineExceptionHandler.Key;

    public final String name;

    private SharedConstants(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
