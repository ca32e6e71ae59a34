package app.core;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

// Wraps a CollapsibleActionView in a FrameLayout for use as action view.
public final class ActionViewWrapper extends FrameLayout implements ActionViewHost {
    public final CollapsibleActionView collapsibleView;

    /**
     * The view must implement CollapsibleActionView or the cast throws; it is then added as this
     * frame's only child.
     */
    public ActionViewWrapper(View actionView) {
        super(actionView.getContext());
        this.collapsibleView = (CollapsibleActionView) actionView;
        addView(actionView);
    }
}
