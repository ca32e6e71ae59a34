package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for the () -> LazyLayoutItemProvider a lazy layout takes.
public interface ItemProvider extends Function0<Object> {
}
