package app.core;

// Stand-in for Compose animation's FiniteAnimationSpec<Float> under the name SpecResult (what a
// Transition's transitionSpec block gives): an AnimationSpec (MotionSpec) that ends.
public interface SpecResult extends MotionSpec {
}
