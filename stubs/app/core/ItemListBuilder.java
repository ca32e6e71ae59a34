package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Stand-in for Compose foundation's LazyListScopeImpl: the scope a lazy list's content lambda
// fills. Its intervals go on to the list the stand-in lays out (a ListScope, as ColumnListScope).
public final class ItemListBuilder implements ListScope {
    public final IntervalList intervals;

    public ItemListBuilder(ListScope target) {
        this.intervals = new IntervalList(target);
    }

    @Override
    public void items(int count, Object key, Object contentType, Object itemContent) {
        intervals.target.items(count, key, contentType, itemContent);
    }

    /** item$default(scope, key, content, mask): bit 0 of the mask leaves the key out. */
    @SuppressWarnings("unchecked")
    public static void item(ItemListBuilder scope, Object key, Object content, int mask) {
        Object itemKey = (mask & 1) != 0 || key == null ? null : (Function1<Object, Object>) index -> key;
        Function4<Object, Object, Object, Object, Object> one = (itemScope, index, composer, changed) ->
                ((Function3<Object, Object, Object, Object>) content).invoke(itemScope, composer, changed);
        scope.items(1, itemKey, null, one);
    }
}
