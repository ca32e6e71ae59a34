/*
 * Replays DeviceUiKt.ResponsiveLayout when the composer needs it to run again. Every argument of
 * the original call is kept in a final field, from the wide flag and the gesture callbacks through
 * to the modifier and the changed flags. invoke passes them back unchanged, with the composer it
 * is given.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.ResponsiveLayout.
 */
public final class ResponsiveLayoutRestart implements Function2 {
    public final boolean wide;
    public final Function0 onBackGesture;
    public final Function0 onSwipeLeft;
    public final Function0 onSwipeRight;
    public final Function0 onSwipeUp;
    public final Function0 onSwipeDown;
    public final Function1 onHorizontalDrag;
    public final Function0 onDragStart;
    public final Function0 onDragEnd;
    public final Function1 onVerticalDrag;
    public final Function0 onLongPressStart;
    public final Function0 onLongPressEnd;
    public final Function1 onPinch;
    public final Function0 onDoubleTap;
    public final UiModifier modifier;
    /**
     * Changed flags of the call that built this block; invoke ORs in bit 0 before handing them on.
     */
    public final int changed;

    public ResponsiveLayoutRestart(boolean wide, Function0 onBackGesture, Function0 onSwipeLeft, Function0 onSwipeRight, Function0 onSwipeUp, Function0 onSwipeDown, Function1 onHorizontalDrag, Function0 onDragStart, Function0 onDragEnd, Function1 onVerticalDrag, Function0 onLongPressStart, Function0 onLongPressEnd, Function1 onPinch, Function0 onDoubleTap, UiModifier modifier, int changed) {
        this.wide = wide;
        this.onBackGesture = onBackGesture;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeRight = onSwipeRight;
        this.onSwipeUp = onSwipeUp;
        this.onSwipeDown = onSwipeDown;
        this.onHorizontalDrag = onHorizontalDrag;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.onVerticalDrag = onVerticalDrag;
        this.onLongPressStart = onLongPressStart;
        this.onLongPressEnd = onLongPressEnd;
        this.onPinch = onPinch;
        this.onDoubleTap = onDoubleTap;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // The arguments must stay in ResponsiveLayout's own parameter order, since several
        // callbacks share a type and a swap would still compile. The changedArg parameter is
        // ignored; only the stored flags, with bit 0 set and passed through
        // UnsafeAccess.updateChangedFlags, reach the call.
        DeviceUiKt.ResponsiveLayout(this.wide, this.onBackGesture, this.onSwipeLeft, this.onSwipeRight, this.onSwipeUp, this.onSwipeDown, this.onHorizontalDrag, this.onDragStart, this.onDragEnd, this.onVerticalDrag, this.onLongPressStart, this.onLongPressEnd, this.onPinch, this.onDoubleTap, this.modifier, (ComposerState) composer, UnsafeAccess.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
