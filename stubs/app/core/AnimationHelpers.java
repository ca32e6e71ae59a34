package app.core;

// Stand-in for Compose animation's animateDpAsState(target, spec, label) under its renamed holder.
// The stand-in does no animation: the remembered state takes each new target at once.
public final class AnimationHelpers {
    private AnimationHelpers() {
    }

    public static StateValue animateValue(float target, Object spec, String label, ComposerState composer, int changed,
            int defaults) {
        Object slot = composer.rememberedValue();
        SnapshotMutableState state;
        if (slot instanceof SnapshotMutableState) {
            state = (SnapshotMutableState) slot;
        } else {
            state = new SnapshotMutableState(new AnimatedFloat(target), StructuralEquivalence.INSTANCE);
            composer.updateRememberedValue(state);
        }
        state.setValue(new AnimatedFloat(target));
        return state;
    }
}
