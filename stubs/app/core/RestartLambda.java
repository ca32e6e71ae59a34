package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stand-in for the restart lambdas Compose generates for a restartable function of a view
// (kind 10: AbstractComposeView.Content): re-runs it with the same flags, bit 0 forced.
public final class RestartLambda implements Function2<Object, Object, Object> {
    public final int changed;
    public final int kind;
    public final Object target;

    public RestartLambda(int changed, int kind, Object target) {
        this.changed = changed;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        if (kind == 10) {
            ((ComposeViewBase) target).content(changed | 1, (ComposerState) composer);
        }
        return Unit.INSTANCE;
    }
}
