package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click action ComposeLambda2's kind 1 remembers for its icon button (built from its config,
 * host holder, launcher, disabled state, context and activity; AnimationSetupCoroutine builds one
 * from other arguments). Its body is not in the app's sources, so running it throws.
 */
public final class ViewportScriptInjector implements Function0<Unit> {
    public ViewportScriptInjector(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
    }

    @Override
    public Unit invoke() {
        throw new UnsupportedOperationException("ViewportScriptInjector's body is not in the app's sources");
    }
}
