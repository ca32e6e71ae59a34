package app.core

// Stand-in for Compose UI's AwaitPointerEventScope under the name ListScrollState: a pointer
// input handler awaits the next pointer event in a pass (ScrollPriority). The stand-in's views
// take taps as click listeners and run no pointer-input handlers. node.layoutInfo is the current
// event, configuration() the view configuration, runWithTimeout withTimeout, size the node's size
// (IntSize) and extendedTouchPadding its touch padding (Size) (see SeekGestures).
interface ListScrollState {
    suspend fun awaitWithPriority(pass: ScrollPriority): Any?

    val node: PointerInputNode

    fun configuration(): TouchConfig

    val size: Long

    val extendedTouchPadding: Long

    suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend ListScrollState.() -> T): T
}

// Stand-in for Compose UI's PointerEventPass under the name ScrollPriority.
enum class ScrollPriority { Initial, Main, Final }
