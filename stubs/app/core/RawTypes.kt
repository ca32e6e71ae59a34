package app.core

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/*
 * Stands in for the raw generic types of the compiled form, which Kotlin sources can't write
 * without type arguments: files import them under the raw names they use (SyncSuspendLambda:
 * `RawContinuation as Continuation`, `RawRef as ValueRef`, `RawCallback as Callback`).
 */

/** A continuation of any result type (raw Continuation). */
typealias RawContinuation = Continuation<*>

/** kotlin.jvm.internal.Ref.ObjectRef, the box a lambda's captured var lives in. */
typealias RawRef = Ref.ObjectRef<Any?>

/** A suspend block in compiled form: invoked with its continuation (raw Function1). */
typealias RawCallback = Function1<Any?, Any?>
