/*
 * Supplies start and end float measures, plain or for a DensityScale.
 */
package app.core;

public interface MeasureProvider {
    float start();

    float startFor(DensityScale densityScale);

    float end();

    float endFor(DensityScale densityScale);
}
