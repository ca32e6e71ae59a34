// Stand-in for Compose runtime's snapshotFlow, on the Compose stand-in's read and write
// observation (app.core.StateReads): the block runs with its state reads recorded, its value is
// emitted when it differs from the last one emitted, and a write to any state it read runs it again.
package androidx.compose.runtime

import app.core.StateReads
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> snapshotFlow(block: () -> T): Flow<T> = flow {
    val read = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()))
    val changed = Channel<Unit>(Channel.CONFLATED)
    val registration = StateReads.registerWriteObserver { state -> if (read.contains(state)) changed.trySend(Unit) }
    try {
        var emitted = false
        var last: T? = null
        while (true) {
            read.clear()
            StateReads.push { state -> read.add(state) }
            val value = try {
                block()
            } finally {
                StateReads.pop()
            }
            if (!emitted || value != last) {
                emitted = true
                last = value
                emit(value)
            }
            changed.receive()
        }
    } finally {
        registration.run()
    }
}
