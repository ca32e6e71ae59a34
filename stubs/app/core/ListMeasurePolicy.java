package app.core;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Stand-in for Compose foundation's lazy list measure policy (rememberLazyListMeasurePolicy). The
// stand-in list is not measured: LazyHost lays the items out as a plain column, and this policy
// only carries its inputs.
public final class ListMeasurePolicy implements Function2 {
    public final ListState state;
    public final OverscrollSpec overscroll;
    public final ItemProvider itemProvider;
    public final Insets contentPadding;
    public final HorizontalPlacement horizontalAlignment;
    public final VerticalPlacement verticalArrangement;
    public final CoroutineScope scope;
    public final GraphicsHost graphics;

    public ListMeasurePolicy(ListState state, OverscrollSpec overscroll, ItemProvider itemProvider, Insets contentPadding,
            HorizontalPlacement horizontalAlignment, VerticalPlacement verticalArrangement, CoroutineScope scope,
            GraphicsHost graphics) {
        this.state = state;
        this.overscroll = overscroll;
        this.itemProvider = itemProvider;
        this.contentPadding = contentPadding;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.scope = scope;
        this.graphics = graphics;
    }

    @Override
    public Object invoke(Object measureScope, Object constraints) {
        return null;
    }
}
