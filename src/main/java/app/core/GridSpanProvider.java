/*
 * Supplies a SpanMap built once in the constructor, holding a single SpanInterval that wraps the
 * callback and layout scope and is added with n; getSpans returns that same map on every call.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class GridSpanProvider extends FlowUtil {
    public final SpanMap spanMap;

    public GridSpanProvider(final LayoutScope layoutScope, final Function1 callback1, final int n) {
        final SpanMap spanMap = new SpanMap();
        spanMap.add(n, new SpanInterval(callback1, layoutScope));
        this.spanMap = spanMap;
    }

    @Override
    public final SpanMap getSpans() {
        return this.spanMap;
    }
}
