package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

// Stand-in for kotlinx.coroutines' LazyStandaloneCoroutine (private in Builders.common.kt, what
// launch makes with CoroutineStart.LAZY) under the obfuscated name la2: created inactive, its
// block runs on its dispatcher once the job is started.
class la2(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    b04(parentContext, active = false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.intercepted().resume(Unit)
    }
}
