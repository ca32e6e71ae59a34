/*
 * Starts the owner's delayed dismiss task when a touch goes down inside a showing popup, and
 * cancels it when the touch lifts. It always returns false, so the touch is still passed on to the
 * view.
 */
package app.core;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final PopupBase owner;

    public PopupTouchListener(PopupBase popupController) {
        this.owner = popupController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PopupBase popupController = this.owner;
        Runnable runnable = popupController.dismissTask;
        Handler handler = popupController.handler;
        PopupWindow popupWindow = popupController.popupWindow;
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Action 0 is ACTION_DOWN; the truncated coordinates must lie within the popup's width and
        // height.
        if (action == 0 && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
            // dismissTask runs after 250 ms unless an ACTION_UP (1) removes it first.
            handler.postDelayed(runnable, 250L);
        } else if (action == 1) {
            handler.removeCallbacks(runnable);
        }
        return false;
    }
}
