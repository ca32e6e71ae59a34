package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

// Stand-in for Compose runtime's CompositionContext / Recomposer as the code reaches it
// (composer.parentContext): gives the coroutine context effects run in, on the main thread, with
// a job cancelled when the composition goes away.
public class CompositionParent {
    private final Job job;
    private final CoroutineContext context;

    public CompositionParent() {
        this.job = SupervisorKt.SupervisorJob(null);
        this.context = job.plus(MainDispatcher.INSTANCE);
    }

    static CompositionParent forHost(ComposeViewBase host) {
        return new CompositionParent();
    }

    /** The context launched effects run in. */
    public CoroutineContext effectContext() {
        return context;
    }

    public CoroutineContext getEffectCoroutineContext() {
        return context;
    }

    public CoroutineScope scope() {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    void cancel() {
        job.cancel(null);
    }
}
