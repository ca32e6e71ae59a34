package app.core;

import android.content.Context;
import android.util.AttributeSet;

// Stand-in for appcompat's MenuPopupWindow (renamed internal): a list popup showing one menu of a
// cascading menu.
public class PopupMenuWindow extends PopupBase {
    public ErrorObserver itemHoverListener;
    public CascadingMenuPopup cascadingPopup;

    public PopupMenuWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
