/*
 * Starts ProgressCheckCoroutine directly as a suspend lambda, with the progress as its receiver,
 * and reads the value it completes with.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

/** ProgressCheckCoroutine runs as a real suspend lambda and answers whether progress has begun. */
public class ProgressCheckCoroutineTest {

    /**
     * The outcome is read right after startCoroutine, so this works only because the lambda
     * finishes without suspending. A successful Kotlin Result reaches the Java resumeWith as the
     * bare value, here a Boolean.
     */
    private static Object check(float progress) {
        Object[] outcome = new Object[1];
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                outcome[0] = result;
            }
        };
        ContinuationKt.startCoroutine(new ProgressCheckCoroutine(2, null), progress, completion);
        return outcome[0];
    }

    @Test
    public void onlyProgressAboveZeroCounts() {
        assertEquals(Boolean.TRUE, check(0.01f));
        assertEquals(Boolean.FALSE, check(0f));
        assertEquals(Boolean.FALSE, check(-1f));
        // NaN compares false against zero, so it counts as no progress.
        assertEquals(Boolean.FALSE, check(Float.NaN));
    }
}
