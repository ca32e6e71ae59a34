package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The device screen's swipe gesture block (a pointerInput block of ResponsiveLayout), with what it
 * captures: the layout mode, the screen width, the swipe callbacks, the scope and the gesture
 * states. Its detection body is not in the app's sources, and the Compose stand-in starts no
 * pointer-input blocks (see PointerInput), so invoking it does nothing.
 */
public final class SwipeHandler implements Function2 {
    public final boolean wide;
    public final float screenWidth;
    public final Function0 onSwipeLeft;
    public final Function0 onSwipeUp;
    public final Function0 onSwipeRight;
    public final CoroutineScope scope;
    public final MutableValue swiping;
    public final MutableValue startTime;
    public final MutableValue startPosition;
    public final Function0 onBackGesture;

    public SwipeHandler(boolean wide, float screenWidth, Function0 onSwipeLeft, Function0 onSwipeUp, Function0 onSwipeRight,
            CoroutineScope scope, MutableValue swiping, MutableValue startTime, MutableValue startPosition,
            Function0 onBackGesture, Continuation completion) {
        this.wide = wide;
        this.screenWidth = screenWidth;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeUp = onSwipeUp;
        this.onSwipeRight = onSwipeRight;
        this.scope = scope;
        this.swiping = swiping;
        this.startTime = startTime;
        this.startPosition = startPosition;
        this.onBackGesture = onBackGesture;
    }

    @Override
    public Object invoke(Object pointerScope, Object continuation) {
        return Unit.INSTANCE;
    }
}
