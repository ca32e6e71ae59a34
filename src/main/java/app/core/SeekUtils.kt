package app.core

import kotlin.jvm.internal.Ref

val SNAP_THRESHOLD = 0.125f / 18.0f

/**
 * Waits until the tracked item moves or is released, switching to another selected item when
 * the tracked one is released. Returns the item, or null when it is gone or already consumed.
 */
suspend fun ListScrollState.seekNextItem(lastItemIndex: Long): ListItemInfo? {
    // This returns null right away when the item is absent or not selectable.
    if (node.layoutInfo.hasItemAt(lastItemIndex)) return null
    var index = lastItemIndex
    var item: ListItemInfo?
    while (true) {
        val info = awaitWithPriority(ScrollPriority.Main) as ScrollStateInfo
        item = info.items.firstOrNull { it.index == index }
        // If the tracked item disappears, the wait ends and null is returned.
        if (item == null) break
        if (item.isReleased()) {
            // Follow another selected item once the tracked one is released
            val next = info.items.firstOrNull { it.selectable } ?: break
            index = next.index
        } else if (item.positionDelta(true) != 0L) {
            break
        }
    }
    return if (item != null && !item.isConsumed()) item else null
}

/**
 * Tracks the item until the configured timeout passes. Returns null when tracking ends before the
 * timeout, otherwise the last tracked item or the initial one.
 */
suspend fun ListScrollState.seekItemAt(index: Long): ListItemInfo? {
    if (node.layoutInfo.hasItemAt(index)) return null
    val initialItem = node.layoutInfo.items.firstOrNull { it.index == index } ?: return null
    val lastItem = Ref.ObjectRef<ListItemInfo?>()
    val currentItem = Ref.ObjectRef<ListItemInfo?>()
    currentItem.element = initialItem
    val timeout = configuration().timeoutMillis()
    // Finishing before the timeout means tracking ended, which gives null. Only a timeout yields
    // an item.
    return try {
        runWithTimeout(timeout, SeekTracker(currentItem, lastItem, null))
        null
    } catch (e: ScrollTimeoutException) {
        lastItem.element ?: initialItem
    }
}

suspend fun GestureScope.detectSeekGestures(
    onStart: (Long) -> Unit,
    onEnd: () -> Unit,
    onCancel: () -> Unit,
    onSeek: (ListItemInfo, Long) -> Unit
) {
    val startCallback = StartCallback(onStart, 0)
    val endCallback = EndCallback(0, onEnd)
    val offset = Ref.LongRef()
    repeatGestures(
        SeekGestureLoop(SeekPolicy.DEFAULT, offset, null, startCallback, onSeek, onCancel, endCallback, null)
    )
}

/**
 * Reports every move of the tracked item to [onScroll]. Returns true when the item is released,
 * false when tracking is cancelled.
 */
suspend fun ListScrollState.scrollUntilEnd(
    lastItemIndex: Long,
    onScroll: (ListItemInfo) -> Unit
): Boolean {
    var item = seekNextItem(lastItemIndex)
    while (true) {
        if (item == null) return false
        // A released item ends the loop with true without being passed to onScroll.
        if (item.isReleased()) return true
        onScroll(item)
        item = seekNextItem(item.index)
    }
}

/** True when no item with [index] is present or that item is not selected. */
fun ScrollStateInfo.hasItemAt(index: Long): Boolean {
    return items.firstOrNull { it.index == index }?.selectable != true
}
