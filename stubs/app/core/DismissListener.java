package app.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

// Stand-in for appcompat's spinner popup dismiss listener (renamed): drops the layout listener the
// popup added to the spinner.
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final SpinnerDropdownPopup popup;
    public final PopupLayoutListener layoutListener;

    public DismissListener(SpinnerDropdownPopup popup, PopupLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver observer = popup.spinner.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
