/*
 * Captures the eleven values of one DeviceList call, from the modifier and list state to
 * scrolling, alignment and item content, so the list can be composed again with them.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.DeviceList.
 */
public final class DeviceListRestart implements Function2 {
    public final UiModifier modifier;
    public final ListState state;
    public final Insets contentPadding;
    public final OverscrollSpec overscroll;
    public final FlingSpec fling;
    public final boolean scrollEnabled;
    public final HorizontalPlacement horizontalAlignment;
    public final VerticalPlacement verticalArrangement;
    public final Function1 content;
    public final int changed;
    /**
     * The second flags word; unlike changed, it is converted with no bit forced.
     */
    public final int changedExtra;

    public DeviceListRestart(UiModifier modifier, ListState state, Insets contentPadding, OverscrollSpec overscroll, FlingSpec fling, boolean scrollEnabled, HorizontalPlacement horizontalAlignment, VerticalPlacement verticalArrangement, Function1 content, int changed, int changedExtra) {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.overscroll = overscroll;
        this.fling = fling;
        this.scrollEnabled = scrollEnabled;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.content = content;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Only changed gets bit 0 set before conversion. Every other argument, including the
        // content lambda, is handed back exactly as captured, and invoke's second argument is not
        // read.
        DeviceUiKt.DeviceList(this.modifier, this.state, this.contentPadding, this.overscroll, this.fling, this.scrollEnabled, this.horizontalAlignment, this.verticalArrangement, this.content, (ComposerState) composer, UnsafeAccess.updateChangedFlags(this.changed | 1), UnsafeAccess.updateChangedFlags(this.changedExtra));
        return Unit.INSTANCE;
    }
}
