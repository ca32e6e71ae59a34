package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose foundation's LazyListInterval: an interval's key and content type (by
// index, either may be null) and its item content (item scope, index, composer, changed).
public final class ItemInterval {
    public final Function1 key;
    public final Function1 type;
    public final Object item;

    public ItemInterval(Function1 key, Function1 type, Object item) {
        this.key = key;
        this.type = type;
        this.item = item;
    }
}
