// Stand-in for the merged flow collector class u11, kind 7 (BackgroundTaskLambda's body 3; its body
// is not in the code): hands each value of the state on to its dh.
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class u11(val target: dh, val kind: Int, val scope: CoroutineScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.emit(value)
    }
}
