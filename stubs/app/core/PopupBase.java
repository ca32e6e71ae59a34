/*
 * Shows a list in a PopupWindow below its anchor, like appcompat's ListPopupWindow, except that
 * show() measures nothing: the height is always wrap-content and epicenterBounds is stored but
 * never applied to the window.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

// Stand-in for appcompat's ListPopupWindow (renamed internal): a PopupWindow holding a list,
// shown below its anchor view with the set width, offsets and gravity.
public class PopupBase {
    public final Context context;
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Re-shows the popup without the input method once a press has been held (see
    // PopupTouchListener).
    public final Runnable dismissTask = this::showWithoutInputMethod;
    public DropdownListView listView;
    public ListAdapter adapter;
    public View anchorView;
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    public int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int dropDownHorizontalOffset;
    public int dropDownVerticalOffset;
    public int gravity;
    public boolean overlapAnchor;
    public Rect epicenterBounds;
    public boolean showAfterLayout;
    public boolean hasOffsetSet;

    public PopupBase(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        this.popupWindow = new PopupWindow(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void setWidth(int width) {
        this.popupWidth = width;
    }

    public void setContentWidth(int width) {
        Rect padding = new Rect();
        if (popupWindow.getBackground() != null) {
            popupWindow.getBackground().getPadding(padding);
        }
        this.popupWidth = padding.left + padding.right + width;
    }

    public void setHorizontalOffset(int offset) {
        this.dropDownHorizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        this.dropDownVerticalOffset = offset;
        this.hasOffsetSet = true;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public DropdownListView getListView() {
        return listView;
    }

    public void show() {
        if (listView == null) {
            listView = new DropdownListView(context, !modal);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            listView.setFocusable(true);
            listView.setFocusableInTouchMode(true);
            popupWindow.setContentView(listView);
        }
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (anchorView == null || !anchorView.isAttachedToWindow()) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.update(anchorView, dropDownHorizontalOffset, dropDownVerticalOffset, popupWidth, -1);
        } else {
            popupWindow.setOutsideTouchable(!modal);
            popupWindow.setFocusable(modal || popupWindow.isFocusable());
            popupWindow.setOverlapAnchor(overlapAnchor);
            popupWindow.showAsDropDown(anchorView, dropDownHorizontalOffset, dropDownVerticalOffset, gravity);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
        popupWindow.setContentView(null);
        listView = null;
        handler.removeCallbacks(dismissTask);
    }

    private void showWithoutInputMethod() {
        // Unlike appcompat's resize runnable, this re-shows whenever the list is attached, without
        // checking that the list holds more items than it shows.
        if (listView != null && listView.isAttachedToWindow()) {
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            show();
        }
    }
}
