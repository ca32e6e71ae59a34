// Stand-in for the merged suspend lambda class p22 that BackgroundTaskLambda's body 2 builds from a
// TokenStore2, a uk and a j74. Its body is not in the app's sources: running it throws.
package app.core

import kotlin.coroutines.Continuation

class p22(val store: TokenStore2, val key: uk, val handler: j74, val completion: Continuation<*>?) :
    Function2<b54, Continuation<Any?>, Any?> {
    override fun invoke(scope: b54, completion: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("p22's body is not in the first commit")
}
