/*
 * Runs an endless loop that waits for the store to signal work. When `prepareFrame` returns true,
 * it runs a FrameTask inside a frame from the FrameClock. After the frame, it takes every pending
 * state group out of the store, together with the saved states, while holding the lock. The lists
 * and probe tables are created once and passed to every FrameTask. The companion helpers empty
 * such lists and tables under the same lock, cancelling and removing, or completing, the jobs they
 * hold.
 */
package app.core

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class StateSweeper(
    private val store: SessionStore,
) : suspend (CoroutineScope, FrameClock) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, sweep: FrameClock) {
        // These buffers are allocated once and reused by every frame instead of being rebuilt per
        // iteration.
        val keysToClear = ArrayList<Any?>()
        val valuesToClear = ArrayList<Any?>()
        val pending = ArrayList<PendingJob>()
        val stale = ProbeTable()
        val retained = ProbeTable()
        val lookup = ProbeTable()
        val locked = ProbeTableSet(lookup)
        val flushIndex = ProbeTable()
        while (true) {
            // Taking and dropping the lock waits for any thread that currently holds it before
            // work is checked.
            synchronized(store.lock) {}
            // Suspend until the store reports pending work.
            if (!store.hasWork()) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    synchronized(store.lock) {
                        // Work is checked again under the lock, so a signal that lands between the
                        // outer check and registering the continuation is not lost. When work
                        // exists, the continuation is resumed after the lock is released.
                        if (store.hasWork()) {
                            continuation
                        } else {
                            store.workContinuation = continuation
                            null
                        }
                    }?.resume(Unit)
                }
            }
            if (store.prepareFrame()) {
                sweep.withFrame(
                    FrameTask(store, lookup, flushIndex, keysToClear, valuesToClear, stale, pending, retained, locked)
                )
                // Groups are flattened and each ref is paired with its saved state; then both maps
                // are cleared under the lock, so each ref is handed out once.
                val released = synchronized(store.lock) {
                    if (store.pendingGroups.isNotEmpty()) {
                        val refs = ArrayList<StateRef>()
                        for (group in store.pendingGroups.values) {
                            refs.addAll(group)
                        }
                        store.pendingGroups.clear()
                        val pairs = ArrayList<Pair<StateRef, StoredState?>>(refs.size)
                        for (i in 0 until refs.size) {
                            val ref = refs[i]
                            pairs.add(Pair(ref, store.savedStates[ref]))
                        }
                        store.savedStates.clear()
                        pairs
                    } else {
                        emptyList()
                    }
                }
                for (i in 0 until released.size) {
                    val (ref, state) = released[i]
                }
            }
        }
    }

    companion object {
        private const val HIGH_BITS = -0x7f7f7f7f7f7f7f80L

        @JvmStatic
        fun drainAll(
            store: SessionStore,
            keysToClear: MutableList<Any?>,
            valuesToClear: MutableList<Any?>,
            pendingItems: MutableList<PendingJob>,
            staleTables: ProbeTable,
            retainedTables: ProbeTable,
            lookupTables: ProbeTable,
            lockedKeys: ProbeTable,
        ) {
            // One lock covers every step, so the store never sees a partly drained set of jobs.
            synchronized(store.lock) {
                keysToClear.clear()
                valuesToClear.clear()

                for (i in 0 until pendingItems.size) {
                    val job = pendingItems[i]
                    job.cancel()
                    store.remove(job)
                }
                pendingItems.clear()

                // Stale and locked jobs are cancelled and removed from the store; retained jobs
                // are only completed; lookup entries are dropped without touching their jobs.
                clearTable(staleTables) { job ->
                    job.cancel()
                    store.remove(job)
                }
                clearTable(retainedTables) { job ->
                    job.complete()
                }
                lookupTables.clear()
                clearTable(lockedKeys) { job ->
                    job.cancel()
                    store.remove(job)
                }
            }
        }

        /**
         * Reads control bytes eight per Long; each occupied byte at group g and position i maps to
         * slot g*8+i, which is passed to action. The table is cleared afterwards.
         */
        private inline fun clearTable(table: ProbeTable, action: (PendingJob) -> Unit) {
            val slots = table.slots
            val ctrl = table.controlBytes
            // With fewer than two control words, no slots are scanned, but the table is still
            // cleared.
            val last = ctrl.size - 2

            if (last >= 0) {
                var g = 0
                while (true) {
                    var word = ctrl[g]
                    // Skip groups made only of empty slots.
                    if ((word.inv() shl 7) and word and HIGH_BITS != HIGH_BITS) {
                        // Gives 8 for every group before `last` and 7 at `last`. For example, with
                        // three control words, last is 1: group 0 scans 8 bytes and group 1 scans
                        // 7.
                        val lane = 8 - ((g - last).inv() ushr 31)
                        for (i in 0 until lane) {
                            // Control bytes below 0x80 mark occupied slots.
                            if ((word and 0xffL) < 0x80L) {
                                action(slots[(g shl 3) + i] as PendingJob)
                            }
                            // Shifting moves the next slot's control byte into the low eight bits.
                            word = word shr 8
                        }
                        if (lane != 8) break
                    }
                    if (g == last) break
                    g += 1
                }
            }
            table.clear()
        }

        @JvmStatic
        fun drainPending(pendingItems: MutableList<StateRef>, store: SessionStore) {
            // Every ref in `store.states` is copied in order and the store's list is then emptied
            // under the lock, so each ref is handed to the caller once.
            pendingItems.clear()
            synchronized(store.lock) {
                val state = store.states

                var flushI = 0
                val cap = state.size

                while (flushI < cap) {
                    pendingItems.add(state[flushI])
                    flushI++
                }
                store.states.clear()
            }
        }
    }
}
