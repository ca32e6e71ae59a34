package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

// Stand-in for kotlinx.coroutines' SharingConfig (private in Share.kt) under the obfuscated name
// r05: the upstream flow to share (b) and the context the sharing coroutine adds (d).
public final class r05 {
    public final Flow<?> b;
    public final CoroutineContext d;

    public r05(Flow<?> upstream, CoroutineContext context) {
        this.b = upstream;
        this.d = context;
    }
}
