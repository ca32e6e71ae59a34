/*
 * A zero-argument function that reads one of the two values in a ToggleSemantics' toggle state and
 * returns it as a boxed float. The value is read at call time, not captured.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlphaValueGetter extends Lambda implements Function0 {
    public final int kind;
    public final ToggleSemantics semantics;

    public AlphaValueGetter(ToggleSemantics toggleSemantics, int i) {
        super(0);
        this.kind = i;
        this.semantics = toggleSemantics;
    }

    @Override
    public final Object invoke() {
        float state;
        // A kind of 0 reads primary. Any other value, negative ones included, falls through to
        // secondary.
        switch (kind) {
            case 0:
                state = (float) this.semantics.toggleState.primary.getValue();
                break;
            default:
                state = (float) this.semantics.toggleState.secondary.getValue();
                break;
        }
        return state;
    }
}
