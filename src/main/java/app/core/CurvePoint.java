package app.core;

/**
 * A point of the stroke heat map (VelocityCurveSampler): x is the time and y the stroke position,
 * both normalized to 0..1.
 */
public final class CurvePoint {
    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
