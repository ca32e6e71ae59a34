package app.core;

// Stand-in for Compose animation's EnterExitTransitionKt (slideIn/slideOut with an offset lambda,
// fadeIn/fadeOut with the defaults mask) under the name VisibilityTransitions; see EnterAnimation.
public final class VisibilityTransitions {
    private VisibilityTransitions() {
    }

    public static EnterAnimation slideIn(Object initialOffset) {
        return new EnterAnimation("slideIn");
    }

    public static EnterAnimation fadeIn(Object animationSpec, int mask) {
        return new EnterAnimation("fadeIn");
    }

    public static ExitAnimation slideOut(Object targetOffset) {
        return new ExitAnimation("slideOut");
    }

    public static ExitAnimation fadeOut(Object animationSpec, int mask) {
        return new ExitAnimation("fadeOut");
    }
}
