package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose runtime's DisposableEffectScope: onDispose(block) makes the result.
public final class DisposableEffectScope implements EffectScope {
    public static final DisposableEffectScope INSTANCE = new DisposableEffectScope();

    private DisposableEffectScope() {
    }

    public DisposableEffectResult onDispose(Function0<?> block) {
        return block::invoke;
    }
}
