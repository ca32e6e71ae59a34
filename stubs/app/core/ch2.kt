// Stand-in for the merged suspend lambda class ch2, kind 12: collectAsState's collection run
// inside withContext, collecting the flow into the produced state (ey3).
package app.core

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ch2(val flow: Flow<Any?>, val state: MutableState<Any?>, val completion: Continuation<*>?, val kind: Int) :
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = { flow.collect(ey3(state, 0)) }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }
}
