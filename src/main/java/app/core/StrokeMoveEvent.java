package app.core;

/** The finger moved: the raw level 0-100 it points at, where it is and how hard it presses. */
public final class StrokeMoveEvent extends StrokeEvent {
    public final int level;
    public final float x;
    public final float y;
    public final float pressure;

    public StrokeMoveEvent(int level, float x, float y, float pressure) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
    }
}
