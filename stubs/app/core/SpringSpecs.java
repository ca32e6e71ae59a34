package app.core;

/**
 * Stands in for Compose animation's per-dimension float specs (Animations.get(index)) that
 * TaskDispatcher's spring role implements.
 */
public interface SpringSpecs {
    FloatAnimSpec get(int index);
}
