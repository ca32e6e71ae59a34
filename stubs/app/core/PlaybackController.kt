package app.core

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/*
 * Stands in for the video surface renderer's pieces SyncSuspendLambda's case 6 runs: the
 * controller with its work context, its frame loop (PlaybackLoopLambda; no frames are rendered
 * here, so the loop waits until cancelled), the body run in that context (ScopedRunLambda), the
 * renderer holder, the display scale as state (ContextStates) forwarded to the renderer
 * (StateForwardLambda), the lifecycle host and watcher, and the context element carried over.
 */

class PlaybackController(@JvmField val workContext: CoroutineContext = Dispatchers.Default)

interface SurfaceRenderer {
    fun update(scale: Float)
}

class RendererHolder(@JvmField val renderer: SurfaceRenderer)

interface LifecycleHost {
    fun lifecycle(): Lifecycle
}

interface LifecycleWatcher : LifecycleObserver

object ContextStates {
    /** The display density of the context, as state. */
    @JvmStatic
    fun observe(context: Context): StateFlow<Float> = MutableStateFlow(context.resources.displayMetrics.density).asStateFlow()
}

object ContextUtils {
    /** The context's Job, carried into the work context's body. */
    @JvmStatic
    fun elementOf(context: CoroutineContext): CoroutineContext.Element? = context[kotlinx.coroutines.Job]
}

class PlaybackLoopLambda(val controller: PlaybackController, val completion: Continuation<*>?) : Function2<Any?, Continuation<*>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Continuation<*>): Any? {
        val loop: suspend () -> Unit = { awaitCancellation() }
        return loop.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

class ScopedRunLambda(
    val controller: PlaybackController,
    val loop: PlaybackLoopLambda,
    val element: CoroutineContext.Element?,
    val completion: Continuation<*>?,
    val kind: Int,
) : Function2<Any?, Continuation<*>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<*>): Any? = loop.invoke(scope, continuation)
}

class StateForwardLambda(
    val state: StateFlow<Float>,
    val holder: RendererHolder,
    val completion: Continuation<*>?,
    val kind: Int,
) : Function2<Any?, Continuation<*>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Continuation<*>): Any? {
        val forward: suspend () -> Unit = { state.collect { holder.renderer.update(it) } }
        return forward.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
