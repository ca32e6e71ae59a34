package app.core;

import java.util.List;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose foundation's items(list, key) key lambda (a renamed lambda holder; kind
// names the call site): the key of the item at an index is the given key function of that item.
public final class KeyLambda implements Function1<Object, Object> {
    public final Function1 key;
    public final int kind;
    public final List items;

    public KeyLambda(Function1 key, int kind, List items) {
        this.key = key;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return key.invoke(items.get(((Number) index).intValue()));
    }
}
