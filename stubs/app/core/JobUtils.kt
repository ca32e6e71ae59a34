package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Stands in for kotlinx coroutines' context helpers: the Job of a context, and the Job key. */
object JobUtils {
    @JvmStatic
    fun jobOf(context: CoroutineContext): Job? = context[Job]
}

object ContextKeys {
    @JvmField
    val JOB: CoroutineContext.Key<Job> = Job
}
