package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

// Stand-in for appcompat's global-layout listeners of its popups (merged class: kind picks the
// owner). On a layout pass the popup follows its anchor, or goes away when the anchor is hidden.
// 1: SpinnerDropdownPopup; 2: CascadingMenuPopup.
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;

    public PopupLayoutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 1: {
                SpinnerDropdownPopup popup = (SpinnerDropdownPopup) owner;
                if (!popup.spinner.isShown()) {
                    popup.dismiss();
                } else {
                    popup.updateLayout();
                    popup.show();
                }
                return;
            }
            case 2: {
                CascadingMenuPopup popup = (CascadingMenuPopup) owner;
                if (!popup.isShowing() || popup.showingPopups.isEmpty()
                        || ((PopupEntry) popup.showingPopups.get(0)).popup.modal) {
                    return;
                }
                View anchor = popup.shownAnchor;
                if (anchor == null || !anchor.isShown()) {
                    popup.dismiss();
                    return;
                }
                for (Object entry : popup.showingPopups) {
                    ((PopupEntry) entry).popup.show();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
