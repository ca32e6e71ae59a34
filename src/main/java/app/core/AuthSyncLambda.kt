/*
 * Runs two suspend bodies behind one class, chosen by caseId: case 0 signs in or signs up with the
 * entered values, and case 1 joins a room by code and then reacts to the room manager's state.
 * Each body is a hand-written state machine. label records which suspending call was reached, so a
 * resume re-enters invokeSuspend and continues after that call. create copies the three captured
 * states into a fresh instance with the same caseId, and invoke runs that copy from label 0.
 */
package app.core

import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class AuthSyncLambda(val enabledFlag: MutableState<*>, val inputText: MutableState<String>, val statusFlow: MutableState<*>, completion: Continuation<Any?>?, val caseId: Int) : SuspendLambda2(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Starts at 0 and is set just before each suspending call, so a later resume lands in the
     * matching branch.
     */
    var label: Int = 0

    /**
     * The value argument is ignored. Only the captured states, completion and caseId carry over,
     * so the copy starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (caseId) {
            0 -> AuthSyncLambda(enabledFlag, inputText, statusFlow, completion as Continuation<Any?>?, 0)
            else -> AuthSyncLambda(enabledFlag, inputText, statusFlow, completion as Continuation<Any?>?, 1)
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return when (caseId) {
            0 -> (create(p1, p2) as AuthSyncLambda).invokeSuspend(Unit)
            else -> (create(p1, p2) as AuthSyncLambda).invokeSuspend(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                // A failed request resumes with its failure, which is thrown on.
                ResultChecks.throwOnFailure(result)
                when (label) {
                    0 -> {
                        // In case 0, enabledFlag holds a Boolean. True picks signIn and
                        // false picks signUp. Only the first input is trimmed.
                        if (enabledFlag.value as Boolean) {
                            val s1 = inputText.value.trim()
                            val s2 = statusFlow.value as String
                            label = 1
                            if (suspend { ApiClient.signIn(s1, s2, null) }.startCoroutineUninterceptedOrReturn(this) != COROUTINE_SUSPENDED) return Unit
                        } else {
                            val s1 = inputText.value.trim()
                            val s2 = statusFlow.value as String
                            label = 2
                            if (suspend { ApiClient.signUp(s1, s2, null) }.startCoroutineUninterceptedOrReturn(this) != COROUTINE_SUSPENDED) return Unit
                        }

                        // Reached only when the started call suspended. The body then finishes
                        // through a later resume at label 1 or 2.
                        return COROUTINE_SUSPENDED
                    }

                    // A resume after signIn (label 1) or signUp (label 2) ends the body. Any
                    // failure was already thrown at the top.
                    1, 2 -> return Unit
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            }

            else -> {
                when (label) {
                    0 -> {
                        (enabledFlag.value as String).trim().uppercase(Locale.ROOT).let {
                            // A blank second value is passed on as null
                            inputText.value.ifBlank { null }.let { it1 ->

                                label = 1
                                // The code is trimmed and upper-cased with Locale.ROOT, so " ab12
                                // " becomes "AB12". A blank second value becomes null and then
                                // reaches the call as an empty string.
                                if (suspend { RoomManager.joinWithCode(it, it1 ?: "") }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED)
                                    return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    // Unlike case 0, a failure is checked only on resume. After the check, the
                    // code below runs just as when the call returned at once.
                    1 -> ResultChecks.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached either when joinWithCode finished without suspending or after its
                // resume. The shared derived state is read here, not the call's return value.
                val state = RoomManager.derivedState
                state.value.errorMessage?.let { AppLog.logInfo(it) }
                state.value.errorRes?.let { AppLog.logFormatted(it.toInt()) }
                // In this case statusFlow holds a Boolean, and it is set to false only once a room
                // is present. A missing room leaves it unchanged.
                state.value.room?.let { (statusFlow as MutableState<Boolean>).value = false }
                return Unit
            }
        }
        return null
    }
}
