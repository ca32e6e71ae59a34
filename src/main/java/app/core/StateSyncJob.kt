/*
 * Follows a list's scroll state by waiting for a Main-priority snapshot and then a Final-priority
 * snapshot in each round. It moves `currentRef` and `selectedRef`, which the caller shares, to
 * follow the items. It stops after the round in which the Main snapshot is settled, the Final
 * snapshot has a consumed item, or no selectable item is found.
 */
package app.core

import kotlin.jvm.internal.Ref.ObjectRef

class StateSyncJob(
    private val currentRef: ObjectRef<ListItemInfo>,
    private val selectedRef: ObjectRef<ListItemInfo?>,
) {
    suspend fun run(scope: ListScrollState) {
        // Throws ClassCastException if the awaited value is not a ScrollStateInfo.
        var snapshot = scope.awaitWithPriority(ScrollPriority.Main) as ScrollStateInfo
        var temp = isSettled(snapshot, scope)
        var final = scope.awaitWithPriority(ScrollPriority.Final) as ScrollStateInfo

        while (true) {
            if (final.items.any { it.isConsumed() }) {
                temp = true
            }

            // When the current index is still present, the first selectable item becomes both
            // current and selected. Otherwise the selection becomes the item at the current index,
            // or null when there is none.
            if (snapshot.hasItemAt(currentRef.element.index)) {
                val selected = snapshot.items.firstOrNull { it.selectable }
                if (selected == null) {
                    temp = true
                } else {
                    currentRef.element = selected
                    selectedRef.element = selected
                }
            } else {
                selectedRef.element = snapshot.items.firstOrNull {
                    it.index == currentRef.element.index
                }
            }

            // Returns only after this round's updates to the refs have been made.
            if (temp) return

            snapshot = scope.awaitWithPriority(ScrollPriority.Main) as ScrollStateInfo
            temp = isSettled(snapshot, scope)
            final = scope.awaitWithPriority(ScrollPriority.Final) as ScrollStateInfo
        }
    }

    // Both scans always run; `or` does not short-circuit.
    private fun isSettled(snapshot: ScrollStateInfo, scope: ListScrollState): Boolean =
        snapshot.items.all { it.isReleased() } or
            /**
             * An empty item list counts as settled, because `all` is true when there are no items.
             */
            snapshot.items.any { item ->
                item.isConsumed() ||
                    item.isOutOfBounds(scope.size, scope.extendedTouchPadding)
            }
}
