package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

// Stand-in for appcompat's attach-state listeners of its popups (merged class: kind picks the
// owner). 1: CascadingMenuPopup; when the anchor leaves the window its layout listener is dropped.
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object owner;

    public AttachStateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (kind != 1) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        CascadingMenuPopup popup = (CascadingMenuPopup) owner;
        ViewTreeObserver observer = popup.treeObserver;
        if (observer != null) {
            if (!observer.isAlive()) {
                popup.treeObserver = v.getViewTreeObserver();
            }
            popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
