package app.core;

/**
 * What CallbackAdapter's disposable effects leave to undo: kind 7 (the pass sign-in over the
 * activity) marks the outside sign-in finished when the effect leaves; kind 13 (the browser's)
 * clears its state.
 */
public final class EffectHandle implements DisposableEffectResult {
    public final Object owner;
    public final int kind;
    public final Object target;

    public EffectHandle(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        if (kind == 7) {
            ((PassAuthViewModel) target).providerFinished();
        } else {
            ((MutableBooleanState) target).setValue(Boolean.FALSE);
        }
    }
}
