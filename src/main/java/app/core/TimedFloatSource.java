/*
 * Yields a float for a given time, computed with respect to a screen density.
 */
package app.core;

public interface TimedFloatSource {
	float valueAt(long time, ScreenDensity density);
}
