// Stand-in for androidx datastore's DataStoreImpl (obfuscated hr0) with the private members its own
// lambdas (RetryLambda) use; the real class keeps them private. The data comes from [read] (the
// storage's read). r and o are the in-memory cache (r() its current state, l its flow of states),
// g the one-time init (read the data into the cache), s that init's run-once (m: done), b
// readDataAndUpdateCache, f() the coordinator (c: its update notifications; nothing here sends
// one, as no other process writes, so the data read at init stays).
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class hr0(private val read: suspend () -> Any?) {

    /** The in-memory cache of the store's state. */
    class Cache {
        @JvmField
        val l = MutableStateFlow<s04>(s04.UnInitialized)

        fun r(): s04 = l.value
    }

    /** The init's run-once: m is done once the first read succeeded. */
    class RunOnce {
        @JvmField
        val m = sd0()

        @JvmField
        var didRun = false
    }

    /** The coordinator: c notifies of updates made elsewhere, version counts them. */
    class Coordinator {
        @JvmField
        val c: Flow<Unit> = MutableSharedFlow()

        @Volatile
        @JvmField
        var version = 0
    }

    @JvmField
    val r = Cache()

    @JvmField
    val o = r

    @JvmField
    val s = RunOnce()

    private val coordinator = Coordinator()
    private val lock = Mutex()

    fun f(): Coordinator = coordinator

    /** Runs the init once: the first read goes into the cache; a failure is thrown and tried again next time. */
    @Suppress("UNCHECKED_CAST")
    fun g(continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = { init() }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun init() {
        lock.withLock {
            if (s.didRun) return
            r.l.value = s04.Data(read(), coordinator.version)
            s.didRun = true
            s.m.complete()
        }
    }

    /**
     * The cached data while no update was made elsewhere since it was read; else the data read again
     * into the cache (under the store's lock if [requireLock]), a failure as a ReadException state.
     */
    suspend fun readDataAndUpdateCache(requireLock: Boolean): s04 {
        val current = r.r()
        check(current !is s04.UnInitialized) { "the store was read before its init" }
        val latest = coordinator.version
        if (current is s04.Data && current.version == latest) return current
        val next = try {
            s04.Data(if (requireLock) lock.withLock { read() } else read(), latest)
        } catch (failure: Throwable) {
            ld3(latest, failure)
        }
        if (r.r() !is zd1) r.l.value = next
        return next
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun b(owner: hr0, requireLock: Boolean, continuation: Continuation<*>): Any? {
            val body: suspend () -> s04 = { owner.readDataAndUpdateCache(requireLock) }
            return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<s04>)
        }
    }
}
