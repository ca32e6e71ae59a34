package app.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

// Stand-in for kotlinx.coroutines' YieldContext under the name YieldMarker: an Unconfined
// dispatcher that does not really dispatch sets dispatcherWasUnconfined on it.
public final class YieldMarker extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<YieldMarker> KEY = new CoroutineContext.Key<YieldMarker>() {
    };

    public boolean dispatcherWasUnconfined;

    public YieldMarker(CoroutineContext.Key<YieldMarker> key) {
        super(key);
    }
}
