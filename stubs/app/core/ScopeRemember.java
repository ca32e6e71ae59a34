package app.core;

import kotlinx.coroutines.CoroutineScope;

// Stand-in for the remember step of Compose's rememberCoroutineScope under a renamed holder: wraps
// the scope so it is cancelled when forgotten, and stores the wrapper in the current slot.
public final class ScopeRemember {
    private ScopeRemember() {
    }

    public static ScopeHolder wrap(CoroutineScope scope, ComposerState composer) {
        ScopeHolder holder = new ScopeHolder(new PaddingModifierHolder(scope.getCoroutineContext()));
        composer.updateRememberedValue(holder);
        return holder;
    }
}
