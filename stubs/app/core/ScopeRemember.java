package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

// Stand-in for the remember step of Compose's rememberCoroutineScope under a renamed holder: wraps
// the scope, on a job of its own under the composition's (as ScopeLoader), so it is cancelled when
// forgotten and the composition's other effects keep running; stores the wrapper in the current slot.
public final class ScopeRemember {
    private ScopeRemember() {
    }

    public static ScopeHolder wrap(CoroutineScope scope, ComposerState composer) {
        CoroutineContext context = scope.getCoroutineContext();
        ScopeHolder holder = new ScopeHolder(new PaddingModifierHolder(context.plus(JobKt.Job((Job) context.get(Job.Key)))));
        composer.updateRememberedValue(holder);
        return holder;
    }
}
