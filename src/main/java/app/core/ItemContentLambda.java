package app.core;

import java.util.List;
import kotlin.jvm.functions.Function4;

/**
 * A lazy list's item content over a list (item scope, index, composer, changed), with two captured
 * values; kind names the list (0 and 1 the Bluetooth permission lists, 4 a list screen's entries).
 * Their bodies are not in the app's sources, so composing one throws.
 */
public final class ItemContentLambda implements Function4<Object, Object, Object, Object, Object> {
    public final List items;
    public final Object first;
    public final Object second;
    public final int kind;

    public ItemContentLambda(List items, Object first, Object second, int kind) {
        this.items = items;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        throw new UnsupportedOperationException("ItemContentLambda kind " + kind + " is not in the app's sources");
    }
}
