package app.core

import kotlin.coroutines.Continuation

// The steps GuardedSuspendLambda runs around its lock: the step before the guarded action, the
// guarded action itself (a suspend function, called with its continuation as compiled code calls
// it), and the step after it.
typealias PreAction = Function0<*>
typealias GuardedAction = Function1<Continuation<Unit>, Any?>
typealias PostAction = Function0<*>
