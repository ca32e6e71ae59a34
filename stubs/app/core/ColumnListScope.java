package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Stand-in for Compose foundation's LazyColumn as a plain column: the content lambda fills this
// scope, then every item is composed in order, each in a group of its own (keyed by its key when
// one is given), inside one column node.
public final class ColumnListScope implements ListScope {
    private final List<Object[]> ranges = new ArrayList<>();

    @Override
    public void items(int count, Object key, Object contentType, Object itemContent) {
        ranges.add(new Object[] {count, key, itemContent});
    }

    /** LazyColumn(modifier, content): content is a Function1 on the list scope. */
    @SuppressWarnings("unchecked")
    public static void lazyColumn(Object modifier, Function1<? super ListScope, ?> content, ComposerState composer) {
        ColumnListScope scope = new ColumnListScope();
        content.invoke(scope);
        composer.startReplaceGroup(-1111);
        ViewNodes.layout(composer, AxisPolicy.column(null, null), modifier, (c, changed) -> {
            for (Object[] range : scope.ranges) {
                int count = (Integer) range[0];
                Object key = range[1];
                Function4<Object, Object, Object, Object, Object> item = (Function4<Object, Object, Object, Object, Object>) range[2];
                for (int i = 0; i < count; i++) {
                    Object itemKey = key instanceof Function1 ? ((Function1<Object, Object>) key).invoke(i) : null;
                    c.startMovableGroup(-1112, itemKey);
                    item.invoke(LayoutWeights.INSTANCE, i, c, 0);
                    c.endMovableGroup();
                }
            }
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
