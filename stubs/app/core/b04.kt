package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

// Stand-in for kotlinx.coroutines' StandaloneCoroutine (private in Builders.common.kt, what
// launch makes) under the obfuscated name b04: a coroutine of its parent's job whose uncaught
// failure goes to the context's exception handler.
@OptIn(InternalCoroutinesApi::class)
open class b04(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, initParentJob = true, active = active) {
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
