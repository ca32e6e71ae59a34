package app.core;

/**
 * How far a swipe moves a setting: a vertical swipe of one pixel changes volume or brightness
 * (0 to 1) by verticalFactor, a horizontal one moves the position by horizontalFactor seconds.
 * The defaults make a swipe across 1000 pixels a full volume or brightness range and 100 seconds.
 */
public final class GestureConfig {
    public static final GestureConfig DEFAULT = new GestureConfig(0.001f, 0.1f);

    public final float verticalFactor;
    public final float horizontalFactor;

    public GestureConfig(float verticalFactor, float horizontalFactor) {
        this.verticalFactor = verticalFactor;
        this.horizontalFactor = horizontalFactor;
    }
}
