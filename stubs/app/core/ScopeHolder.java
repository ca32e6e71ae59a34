package app.core;

import kotlinx.coroutines.CoroutineScopeKt;

// Stand-in for Compose runtime's CompositionScopedCoroutineScopeCanceller: the remembered holder
// of rememberCoroutineScope's scope, cancelled when it leaves the composition.
public final class ScopeHolder implements RememberObserver {
    public final PaddingModifierHolder scope;

    public ScopeHolder(PaddingModifierHolder scope) {
        this.scope = scope;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public void onAbandoned() {
        CoroutineScopeKt.cancel(scope, null);
    }
}
