package app.core

import kotlin.coroutines.Continuation

// RetryingStateJob names the stand-in SuspendLambda2 (Kotlin's SuspendLambda) SuspendBlock, and a
// continuation ContinuationHandle.
typealias SuspendBlock = SuspendLambda2

typealias ContinuationHandle = Continuation<*>
