package app.core;

/** The finger left the pad: the bridge resets its stroke state. */
public final class StrokeEndEvent extends StrokeEvent {
    public static final StrokeEndEvent INSTANCE = new StrokeEndEvent();

    private StrokeEndEvent() {
    }
}
