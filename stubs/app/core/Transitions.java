package app.core;

import kotlin.coroutines.Continuation;

// Stand-in for Compose animation's fadeIn()/fadeOut() with the defaults mask under the name
// Transitions; see EnterAnimation. animateValue is the suspend function SuspendWrapper resumes:
// neither its body nor its parameter types are in the app's sources, so it fails when called.
public final class Transitions {
    private Transitions() {
    }

    public static EnterAnimation enter(Object animationSpec, int mask) {
        return VisibilityTransitions.fadeIn(animationSpec, mask);
    }

    public static Object animateValue(Object target, float value, Object spec, Continuation<?> continuation) {
        throw new UnsupportedOperationException("Transitions.animateValue: its body is not in the first commit");
    }

    public static ExitAnimation exit(Object animationSpec, int mask) {
        return VisibilityTransitions.fadeOut(animationSpec, mask);
    }
}
