// Stand-in for the merged lambda class bs3, kind 1: reads the state it holds (the block
// snapshotFlow runs in BackgroundTaskLambda's body 3).
package app.core

import androidx.compose.runtime.State

class bs3(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (target as State<*>).value
}
