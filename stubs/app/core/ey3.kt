// Stand-in for Compose runtime's collectAsState collector (obfuscated ey3, kind 0): each value the
// flow emits becomes the produced state's value.
package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ey3(val state: MutableState<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value
    }
}
