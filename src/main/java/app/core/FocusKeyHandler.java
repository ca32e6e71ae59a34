/*
 * A single Function1 whose behaviour is chosen by kind. Kind 0 turns a key event into a focus move
 * for the compose view. Kind 1 runs a command on the thread of the view's handler. Any other kind
 * opens a TextInputSession for a coroutine scope. For keys, the compose focus owner always gets
 * the first try. Only a Tab move it declines may hand focus to an ordinary Android view outside
 * this compose view. If no such view accepts, the compose owner is asked again.
 */
package app.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class FocusKeyHandler extends Lambda implements Function1 {
    /**
     * Picks the branch taken in invoke; fixed at construction.
     */
    public final int kind;
    public final AndroidComposeView view;

    public FocusKeyHandler(AndroidComposeView view, int kind) {
        super(1);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object input) {
        AndroidComposeView view = this.view;
        switch (this.kind) {
            case 0: {
                // For kind 0 the input must be a KeyEventHolder, otherwise the cast throws
                // ClassCastException.
                KeyEvent nativeKeyEvent = ((KeyEventHolder) input).nativeEvent;
                long key = KeyEventUtil.keyOf(nativeKeyEvent);
                FocusRequest focusRequest;
                // Tab gives direction 1, or 2 with Shift. Right gives 4, left 3, up or page up 5,
                // and down or page down 6. Center, enter or numpad enter give 7, and back or
                // escape give 8. Any other key is reported as unhandled with false.
                if (Keys.matches(key, Keys.TAB)) {
                    int direction = nativeKeyEvent.isShiftPressed() ? 2 : 1;
                    focusRequest = new FocusRequest(direction);
                } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                    focusRequest = new FocusRequest(4);
                } else if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                    focusRequest = new FocusRequest(3);
                } else if (Keys.matches(key, Keys.DIRECTION_UP)
                        || Keys.matches(key, Keys.PAGE_UP)) {
                    focusRequest = new FocusRequest(5);
                } else if (Keys.matches(key, Keys.DIRECTION_DOWN)
                        || Keys.matches(key, Keys.PAGE_DOWN)) {
                    focusRequest = new FocusRequest(6);
                } else if (Keys.matches(key, Keys.DIRECTION_CENTER)
                        || Keys.matches(key, Keys.ENTER)
                        || Keys.matches(key, Keys.NUMPAD_ENTER)) {
                    focusRequest = new FocusRequest(7);
                } else if (Keys.matches(key, Keys.BACK)
                        || Keys.matches(key, Keys.ESCAPE)) {
                    focusRequest = new FocusRequest(8);
                } else {
                    focusRequest = null;
                }

                if (focusRequest == null) {
                    return Boolean.FALSE;
                }

                int requestFocusDirection = focusRequest.direction;
                // Only key-down events move focus
                if (KeyEventUtil.typeOf(nativeKeyEvent) != 2) {
                    return Boolean.FALSE;
                }

                // Bounds of the current compose focus, possibly null; they seed the compose search
                // and later supply the rectangle handed to an outside view.
                FloatRect currentFocusBounds = view.u();
                yg1 focusOwner = view.getFocusOwner();
                Boolean handled = ((androidx.compose.ui.focus.b) focusOwner).c(
                        requestFocusDirection,
                        currentFocusBounds,
                        new FocusMoveCallback(focusRequest, 1)
                );
                // A null answer from the focus owner counts as handled, the same as true.
                if (handled != null ? handled.booleanValue() : true) {
                    return Boolean.TRUE;
                }

                // Only Tab requests (1 or 2) may leave the compose view; arrow, enter and back
                // requests that the owner declined end here with false.
                boolean nonDirectional = requestFocusDirection == 1 || requestFocusDirection == 2;
                if (!nonDirectional) {
                    return Boolean.FALSE;
                }

                Number direction = FocusDirectionUtil.toAndroidDirection(requestFocusDirection);
                if (direction == null) {
                    // Failures.fail is called and invoke then returns null rather than a Boolean.
                    Failures.fail("Invalid focus direction");
                    return null;
                }

                int frameWindowDirection = direction.intValue();
                Rect focusedRect;
                // With no current focus bounds there is no rectangle, which leads to the
                // invalid-rect branch.
                if (currentFocusBounds != null) {
                    focusedRect = FocusBoundsUtil.boundsOf(currentFocusBounds);
                } else {
                    focusedRect = null;
                }

                if (focusedRect == null) {
                    Failures.fail("Invalid rect");
                    return null;
                }

                // Look for the next focusable view that is not inside this compose view
                View nextView = view;
                // Each pass asks FocusFinder for the view after the last candidate. A candidate
                // whose parent chain reaches this view restarts the search from that candidate. A
                // null result ends with no view, and arriving back at this view ends the walk. For
                // example, if the finder returns a child B of this view, the search resumes from B
                // and may then return an outside view A.
                search:
                while (true) {
                    if (nextView == null) {
                        break;
                    }
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View rootView = view.getRootView();
                    nextView = focusFinder.findNextFocus((ViewGroup) rootView, nextView, frameWindowDirection);
                    if (nextView == null) {
                        continue;
                    }
                    if (nextView.equals(view)) {
                        break;
                    }
                    for (ViewParent parent = nextView.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent == view) {
                            continue search;
                        }
                    }
                    break;
                }

                // Coming back to this view means no outside target exists.
                if (Intrinsics.areEqual(nextView, view)) {
                    nextView = null;
                }

                // Handing focus to an outside view ends handling with true.
                if (nextView != null && FocusDirectionUtil.requestFocusInDirection(nextView, frameWindowDirection, focusedRect)) {
                    return Boolean.TRUE;
                }

                // No outside view took focus: the owner's a(direction, false, false) is consulted,
                // and a false answer ends with true without the retry below.
                if (!((androidx.compose.ui.focus.b) view.getFocusOwner()).a(requestFocusDirection, false, false)) {
                    return Boolean.TRUE;
                }

                yg1 focusOwner2 = view.getFocusOwner();
                // Retry the compose move with no starting bounds and callback kind 0; null again
                // counts as handled.
                Boolean handledByFocusOwner = ((androidx.compose.ui.focus.b) focusOwner2).c(
                        requestFocusDirection,
                        null,
                        new FocusMoveCallback(focusRequest, 0)
                );
                return handledByFocusOwner != null ? handledByFocusOwner.booleanValue() : true;
            }
            case 1: {
                Function0 command = (Function0) input;
                // Runs inline when the caller is on the handler's looper, otherwise posts it. With
                // no handler the looper is null, so a caller whose thread has no Looper also runs
                // inline. A caller on a looper thread then finds no handler, and the command does
                // not run.
                Handler handler = view.getHandler();
                Looper looper = handler != null ? handler.getLooper() : null;
                if (looper == Looper.myLooper()) {
                    command.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new FunctionRunnable(1, command));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // The input is treated as a CoroutineScope; the new session is tied to the view
                // and its text input service.
                CoroutineScope scope = (CoroutineScope) input;
                return new TextInputSession(view, view.getTextInputService(), scope);
            }
        }
    }
}
