package app.core;

/**
 * The source and target AnimationState keeps (sourceFlow, targetFlow). The app's sources name it
 * nowhere else and read none of its members.
 */
public final class AnimationTarget {
}
