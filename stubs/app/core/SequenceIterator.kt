package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Stand-in for Kotlin's SequenceBuilderIterator (sequence { } / iterator { }) under the name
// SequenceIterator: the iterator is the receiver of the builder block and the completion of its
// coroutine; nextStep resumes the block until it yields a value or ends.
class SequenceIterator : Iterator<Any?>, Continuation<Any?> {
    private var state = NOT_READY
    private var nextValue: Any? = null
    @JvmField
    var nextStep: Continuation<Unit>? = null

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                NOT_READY -> {}
                DONE -> return false
                READY -> return true
                else -> throw IllegalStateException("Unexpected state of the iterator: $state")
            }
            state = FAILED
            val step = nextStep!!
            nextStep = null
            step.resumeWith(Result.success(Unit))
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        state = NOT_READY
        val result = nextValue
        nextValue = null
        return result
    }

    /** yield(value): hands value to the iterator and suspends the block until the next hasNext. */
    suspend fun yield(value: Any?) {
        nextValue = value
        state = READY
        return suspendCoroutineUninterceptedOrReturn { c ->
            nextStep = c
            COROUTINE_SUSPENDED
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        result.getOrThrow()
        state = DONE
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    private companion object {
        const val NOT_READY = 0
        const val READY = 1
        const val DONE = 2
        const val FAILED = 3
    }
}
