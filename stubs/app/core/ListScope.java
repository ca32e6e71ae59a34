package app.core;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Stand-in for Compose foundation's LazyListScope: content lambdas add items to it. The lazy
// lists of this stand-in compose every item at once, as a plain column (see ColumnListScope).
public interface ListScope {
    /** items(count, key, contentType, itemContent): itemContent is (item scope, index, composer, changed). */
    void items(int count, Object key, Object contentType, Object itemContent);

    /** item(key, content): content is (item scope, composer, changed). */
    @SuppressWarnings("unchecked")
    static void item(ListScope scope, Object key, Object content) {
        Function4<Object, Object, Object, Object, Object> one = (itemScope, index, composer, changed) ->
                ((Function3<Object, Object, Object, Object>) content).invoke(itemScope, composer, changed);
        scope.items(1, null, null, one);
    }
}
