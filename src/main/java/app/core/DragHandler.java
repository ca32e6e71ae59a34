package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The device screen's drag, long-press, double-tap and pinch gesture block (a pointerInput block
 * of ResponsiveLayout), with what it captures. Its detection body is not in the app's sources, and
 * the Compose stand-in starts no pointer-input blocks (see PointerInput), so invoking it does
 * nothing.
 */
public final class DragHandler implements Function2 {
    public final boolean wide;
    public final MutableValue dragging;
    public final MutableValue direction;
    public final MutableValue dragOffset;
    public final Function0 onDragStart;
    public final Function0 onLongPressStart;
    public final Function0 onDoubleTap;
    public final Function0 onSwipeDown;
    public final float width;
    public final Function0 onDragEnd;
    public final Function0 onLongPressEnd;
    public final Function1 onHorizontalDrag;
    public final Function1 onVerticalDrag;
    public final Function1 onPinch;

    public DragHandler(boolean wide, MutableValue dragging, MutableValue direction, MutableValue dragOffset,
            Function0 onDragStart, Function0 onLongPressStart, Function0 onDoubleTap, Function0 onSwipeDown, float width,
            Function0 onDragEnd, Function0 onLongPressEnd, Function1 onHorizontalDrag, Function1 onVerticalDrag,
            Function1 onPinch, Continuation completion) {
        this.wide = wide;
        this.dragging = dragging;
        this.direction = direction;
        this.dragOffset = dragOffset;
        this.onDragStart = onDragStart;
        this.onLongPressStart = onLongPressStart;
        this.onDoubleTap = onDoubleTap;
        this.onSwipeDown = onSwipeDown;
        this.width = width;
        this.onDragEnd = onDragEnd;
        this.onLongPressEnd = onLongPressEnd;
        this.onHorizontalDrag = onHorizontalDrag;
        this.onVerticalDrag = onVerticalDrag;
        this.onPinch = onPinch;
    }

    @Override
    public Object invoke(Object pointerScope, Object continuation) {
        return Unit.INSTANCE;
    }
}
