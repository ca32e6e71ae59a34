package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.CoroutineDispatcher;

// Stand-in for a renamed holder of Compose foundation's Arrangement.Start and Arrangement.Top and
// of kotlin's Continuation.intercepted(): a continuation whose context has a coroutine dispatcher
// comes back as a DispatchedCall on that dispatcher, any other as it is.
public final class SharedValues {
    public static final Object ROW_START = LayoutArrangements.arrangementStart;
    public static final Object COLUMN_TOP = Arrangements.top;

    public static Object intercepted(Continuation<Object> continuation) {
        Object interceptor = continuation.getContext().get(ContinuationInterceptor.Key);
        if (interceptor instanceof CoroutineDispatcher) {
            return new DispatchedCall((CoroutineDispatcher) interceptor, continuation);
        }
        return continuation;
    }

    private SharedValues() {
    }
}
