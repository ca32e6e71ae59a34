/*
 * Merges several flows into one running result. Each flow is collected in its own coroutine and
 * sends index-tagged values into a shared channel. The caller's loop stores the latest value for
 * each slot and, once every slot has a value, calls `combiner` after each batch it drains. The
 * channel closes when the last collector finishes, which ends `run`.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class ParallelAwaitJob(
    private val tasks: Array<Flow<Any?>>,
    private val combiner: suspend (Any?, Array<Any?>) -> Unit,
    private val onComplete: Any?,
) {
    suspend fun run(scope: CoroutineScope) {
        val size = tasks.size
        // With no flows, `combiner` is never called.
        if (size == 0) return

        var pending = size
        val results = arrayOfNulls<Any?>(size)
        // UNSET marks slots that have not received a value yet, and `pending` counts them down to
        // zero.
        java.util.Arrays.fill(results, FlowUtil.UNSET)

        val channel = Channel<IndexedValue<Any?>>(size)
        val remaining = AtomicInteger(size)

        repeat(size) { index ->
            scope.launch {
                try {
                    tasks[index].collect { value ->
                        channel.send(IndexedValue(index, value))
                    }
                } finally {
                    // Closing only when the count reaches zero keeps the channel open until every
                    // collector has finished, whether it ended normally or failed.
                    if (remaining.decrementAndGet() == 0) {
                        channel.close()
                    }
                }
            }
        }

        // Marks which slots were filled in the current round, so one round takes at most one value
        // per slot before the combiner runs.
        val version = ByteArray(size)
        var current: Byte = 1

        channel@ while (true) {
            var entry = channel.receiveCatching().getOrNull() ?: break@channel

            // Drain whatever is already buffered, stopping when a slot repeats within this round.
            while (true) {
                val index = entry.index
                if (results[index] === FlowUtil.UNSET) {
                    pending--
                }
                results[index] = entry.value

                // For example, with buffered (0,a), (1,b), (0,c): a and b are stored and marked,
                // then c overwrites slot 0 and hits its mark, so the combiner sees [c,b].
                if (version[index] == current) break

                version[index] = current
                entry = channel.tryReceive().getOrNull() ?: break
            }

            if (pending == 0) {
                // The same array is passed on every call and is overwritten in later rounds.
                combiner(onComplete, results)
            }
            // As a Byte this wraps from 127 to -128.
            current = (current + 1).toByte()
        }
    }
}
