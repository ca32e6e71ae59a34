package app.core;

// Stand-in for Compose animation's Transition.createTransitionAnimation (the body of animateFloat)
// under the name TransitionAnimations.rememberTransition: the animation state is remembered in the
// composition and takes each new target value at once, as the stand-in runs no animation frames.
public final class TransitionAnimations {
    private TransitionAnimations() {
    }

    public static TransitionData rememberTransition(TransitionHolder transition, Object initialValue, Object targetValue,
            SpecResult animationSpec, VectorConverter converter, ComposerState composer, int changed) {
        Object remembered = composer.rememberedValue();
        TransitionData data;
        if (remembered instanceof TransitionData) {
            data = (TransitionData) remembered;
        } else {
            data = new TransitionData(((Number) initialValue).floatValue());
            composer.updateRememberedValue(data);
        }
        data.setTarget(((Number) targetValue).floatValue());
        return data;
    }
}
