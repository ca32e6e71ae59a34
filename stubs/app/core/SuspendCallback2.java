package app.core;

import kotlin.jvm.functions.Function2;

// Stand-in for a suspend lambda of one receiver (suspend CoroutineScope.() -> Unit, compiled as a
// Function2 of the scope and the continuation) under the name SuspendCallback2: the block a
// launched effect runs (BorderEffect).
public interface SuspendCallback2 extends Function2<Object, Object, Object> {
}
