package app.core;

// Stand-in for Compose animation's fadeIn()/fadeOut() with the defaults mask under the name
// TransitionSpecs; see EnterAnimation.
public final class TransitionSpecs {
    private TransitionSpecs() {
    }

    public static EnterAnimation enterTransition(Object animationSpec, int mask) {
        return VisibilityTransitions.fadeIn(animationSpec, mask);
    }

    public static ExitAnimation exitTransition(Object animationSpec, int mask) {
        return VisibilityTransitions.fadeOut(animationSpec, mask);
    }
}
