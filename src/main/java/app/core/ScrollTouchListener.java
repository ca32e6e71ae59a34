package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A web view's touch listener (kind 0 a policy page, 1 a page opened by address): while a finger
 * is down the containers above it don't take the gesture, so the page scrolls itself inside a
 * scrolling sheet or pager. The touch goes on to the view.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final int kind;

    public ScrollTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
