package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

// Stand-in for Compose runtime's rememberCoroutineScope body (createCompositionCoroutineScope and
// remembering its canceller) under its renamed holder, and kotlinx.coroutines' message helper for
// limitedParallelism.
public final class ScopeLoader {
    /** A scope on the composition's context with a Job of its own, remembered at this place. */
    public static ScopeHolder createCompositionScope(CoroutineContext context, ComposerState composer) {
        Job parent = (Job) context.get(Job.Key);
        ScopeHolder holder = new ScopeHolder(new PaddingModifierHolder(context.plus(JobKt.Job(parent))));
        composer.updateRememberedValue(holder);
        return holder;
    }

    public static String formatWithPrefix(int value, String prefix) {
        return prefix + value;
    }

    private ScopeLoader() {
    }
}
