package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

// Stand-in for the CoroutineScope rememberCoroutineScope hands out, under its renamed name.
public final class PaddingModifierHolder implements CoroutineScope {
    private final CoroutineContext context;

    public PaddingModifierHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
