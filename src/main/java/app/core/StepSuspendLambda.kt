/*
 * Runs one of four suspend wrappers around body, chosen by variant; create stores the argument
 * given to invoke in data. Variant 0 checks an HTTP response status before passing the response
 * on. Variant 1 marks the holder that body returns. Variant 2 hands body a copied holder and
 * returns that copy. Any other value runs body on a coroutine scope and returns Unit. Each variant
 * has its own label switch, where 0 starts the call to body and 1 resumes after body suspended.
 */
package app.core

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Shared suspend step; [variant] selects which of the four behaviours runs around [body].
class StepSuspendLambda(
    val body: Function2<Any?, Continuation<Any?>, Any?>,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda2(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    var label = 0
    /**
     * Holds the argument of invoke; variant 2 replaces it with its copied holder so that the copy
     * can still be returned after a resume.
     */
    var data: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val step = StepSuspendLambda(body, completion as Continuation<Any?>, variant)
        // The value is kept in data because invokeSuspend receives only the resume result.
        step.data = value
        return step as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as StepSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val response = data as HttpResponse
                        val c = response.code
                        // Accepted statuses are 200 to 299 and 304: 204 and 304 pass, while 302
                        // and 404 throw with the code in the message.
                        if ((c < 200 || c >= 300) && c != 304) {
                            throw IllegalStateException("HTTP ${response.code}")
                        }
                        label = 1
                        val out = body(response, this)
                        // This variant returns body's own result, whether it comes directly or
                        // later at label 1.
                        return if (out === COROUTINE_SUSPENDED) {
                            COROUTINE_SUSPENDED
                        } else {
                            out
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            1 -> {
                val out: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        out = body(data as FunscriptHolder, this)
                        if (out === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        out = result
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The holder that body returns, not the input, gets its AtomicBoolean set to true;
                // this happens on both the direct and the resumed path.
                val flag = out as FunscriptHolder
                (flag.state.value as AtomicBoolean).set(true)
                return flag
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The entries are copied into a new LinkedHashMap, keeping their order, so
                        // body receives a new holder built on a new map.
                        val copy = LinkedHashMap((data as FunscriptHolder).entries())
                        val holder = FunscriptHolder(copy, false)
                        data = holder
                        label = 1
                        // body's result is dropped; the copy is returned directly or, after a
                        // resume, read back from data at label 1.
                        if (body(holder, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return holder
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return data
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                // Any variant number other than 0, 1 and 2 lands here; body's result is ignored
                // and Unit is returned.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        val out = body(data as CoroutineScope, this)
                        if (out === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
