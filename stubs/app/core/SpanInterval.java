package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose foundation's lazy grid interval under the name SpanInterval: how many cells
// an item spans (span, from its index) and the scope its content is made in.
public final class SpanInterval {
    public final Function1 span;
    public final LayoutScope scope;

    public SpanInterval(Function1 span, LayoutScope scope) {
        this.span = span;
        this.scope = scope;
    }
}
