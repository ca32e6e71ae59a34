/*
 * A suspend block with two kinds. Kind 0 passes the address and isPersistent to the BleScanner's
 * repository through setSyncEnabled. Kind 1, for a persistent non-blank address, sets it as the
 * user id and then hands a block bound to the lifecycle to u20.r. invoke builds a fresh copy
 * through create and runs invokeSuspend on it, so each call starts at label 0. label then records
 * whether the single suspending call has been made.
 */
package app.core

import app.core.u20
import androidx.lifecycle.Lifecycle as Level2Owner
import androidx.lifecycle.Lifecycle.State as Level2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Kind 0 comes from the BleScanner constructor and kind 1 from the Level2Owner one. create
 * rebuilds with the matching constructor, so the cast of owner always matches kind.
 */
class LifecycleSaveLambda : SuspendLambda2, Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * 0 before the first step and 1 once the suspending call has started; any other value is
     * rejected on resume.
     */
    var label: Int = 0
    val kind: Int
    val owner: Any
    /**
     * Holds the address given to either constructor. Kind 0 passes it to setSyncEnabled and kind 1
     * passes it to setUserId.
     */
    val url: String?
    val isPersistent: Boolean

    constructor(deviceManager: BleScanner, macAddress: String?, isPersistent: Boolean, completion: Continuation<Unit>?) : super(2, completion as Continuation<Any?>?) {
        this.kind = 0
        this.owner = deviceManager
        this.url = macAddress
        this.isPersistent = isPersistent
    }

    constructor(isPersistent: Boolean, deviceAddress: String?, owner: Level2Owner, completion: Continuation<Unit>?) : super(2, completion as Continuation<Any?>?) {
        this.kind = 1
        this.isPersistent = isPersistent
        this.url = deviceAddress
        this.owner = owner
    }

    /**
     * Copies the captured values into a new instance; value is not used by either kind.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.kind) {
            0 -> {
                LifecycleSaveLambda(owner as BleScanner, url, isPersistent, completion as Continuation<Unit>)
            }
            else -> {
                LifecycleSaveLambda(isPersistent, url, owner as Level2Owner, completion as Continuation<Unit>)
            }
        }
    }

    override fun invoke(scope: Any?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as LifecycleSaveLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (this.kind) {
            0 -> {
                when (this.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val repository = (owner as BleScanner).deviceRepository()
                        // label is set before the call, so if the call suspends, the resumed run
                        // goes to the label 1 branch instead of calling again.
                        this.label = 1
                        // The suspend function is called through its reference with this lambda as
                        // the trailing continuation, so it returns either the suspension marker or
                        // a finished value.
                        if ((DeviceRepository::setSyncEnabled as Function4<DeviceRepository, String?, Boolean, Continuation<Unit>, Any?>)(repository, url, isPersistent, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> {
                        // Resumed after setSyncEnabled: only a failure carried in result is
                        // rethrown, since the work is already done.
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            else -> {
                when (this.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val mPackageId = isPersistent
                        // When isPersistent is false, or the address is null or blank, nothing
                        // runs and Unit is returned at once.
                        if (mPackageId && url != null && !url.isBlank()) {
                            EntitlementManager.setUserId(url)
                            val mPackageId2 = owner as Level2Owner
                            val fCoroutineWrapper = LifecycleBlockLambda(2, null, 11)
                            this.label = 1

                            // Nothing is run once the lifecycle is destroyed
                            if (mPackageId2.state != Level2.DESTROYED &&
                                u20.r(LifecycleScopeLambda(mPackageId2, fCoroutineWrapper, null, 27), this) == coroutineSuspended
                            ) {
                                return coroutineSuspended
                            }
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
        }
    }
}
