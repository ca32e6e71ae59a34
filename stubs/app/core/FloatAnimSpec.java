package app.core;

/**
 * Stands in for Compose animation's FloatAnimationSpec; nothing of it is called.
 */
public interface FloatAnimSpec {
}
