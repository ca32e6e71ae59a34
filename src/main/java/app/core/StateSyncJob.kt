package app.core

class StateSyncJob(
    private val currentRef: ObjectRef<Entry>,
    private val selectedRef: ObjectRef<Entry?>,
) {
    suspend fun run(scope: StateScope) {
        var snapshot = scope.snapshot(Phase.Main)
        // The flag is recomputed from fresh snapshots on each pass and can only be raised within
        // one.
        var temp = isSettled(snapshot, scope)
        var final = scope.snapshot(Phase.Final)

        while (true) {
            if (final.items.any { it.isPending() }) {
                temp = true
            }

            if (SeekUtils.hasItemAt(snapshot, currentRef.element.children)) {
                val selected = snapshot.items.firstOrNull { it.selected }
                if (selected == null) {
                    temp = true
                } else {
                    currentRef.element = selected
                    selectedRef.element = selected
                }
            } else {
                // When no item has matching children this becomes null and the loop continues.
                selectedRef.element = snapshot.items.firstOrNull {
                    ItemMatch.sameChildren(it.children, currentRef.element.children)
                }
            }

            // The loop repeats only while the main snapshot is unsettled, nothing in the final
            // snapshot is pending, and a selected item was found.
            if (temp) return

            snapshot = scope.snapshot(Phase.Main)
            temp = isSettled(snapshot, scope)
            final = scope.snapshot(Phase.Final)
        }
    }

    // Both scans always run; `or` does not short-circuit.
    private fun isSettled(snapshot: Snapshot, scope: StateScope): Boolean =
        snapshot.items.all { it.isSettled() } or
            snapshot.items.any { item ->
                item.isPending() ||
                    item.matches(scope.owner.selection, scope.currentSelection())
            }
}
