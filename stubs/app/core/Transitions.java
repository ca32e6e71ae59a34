package app.core;

// Stand-in for Compose animation's fadeIn()/fadeOut() with the defaults mask under the name
// Transitions; see EnterAnimation.
public final class Transitions {
    private Transitions() {
    }

    public static EnterAnimation enter(Object animationSpec, int mask) {
        return VisibilityTransitions.fadeIn(animationSpec, mask);
    }

    public static ExitAnimation exit(Object animationSpec, int mask) {
        return VisibilityTransitions.fadeOut(animationSpec, mask);
    }
}
