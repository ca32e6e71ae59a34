// Stand-in for the obfuscated holder vm of a flow collector that takes each value and does nothing
// with it (n): collecting a flow with it only keeps the flow collected.
package app.core

import kotlinx.coroutines.flow.FlowCollector

object vm {
    @JvmField
    val n: FlowCollector<Any?> = FlowCollector { }
}
