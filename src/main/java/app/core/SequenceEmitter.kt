/*
 * Increments a shared counter, publishes the new value to countHolder, then sends key to the
 * collector; when notify is set, it also posts a Fingerprint built from key.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow

class SequenceEmitter(
    private val countHolder: MutableStateFlow<Int>,
    private val hub: DispatcherRef,
    private val key: Any?,
    private val notify: Boolean,
) {
    suspend fun emit(collector: SendChannel<Any?>) {
        countHolder.value = (hub.sequenceStore().ids.counter as AtomicInteger).incrementAndGet()
        collector.send(key)
        if (notify) {
            // A null key hashes to 0, and the count is read back after the send.
            hub.events.post(Fingerprint(if (key != null) key.hashCode() else 0, countHolder.value, key))
        }
    }
}
