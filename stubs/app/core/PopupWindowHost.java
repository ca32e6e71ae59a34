package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

// Stand-in for Compose UI's PopupLayout: the popup's content view in an Android PopupWindow over
// the composing view. Placement is plain: the window goes to the view's top-left corner (the
// anchor's position provider is kept, not applied). A touch outside dismisses it when the settings
// say so, and dismissal calls onDismiss.
public final class PopupWindowHost {
    public final PopupContentView contentView;
    public final View composeView;
    public final Density density;
    public final UUID popupId;
    public final AnchorProvider anchor;
    public final CoroutineScope scope;
    public final boolean darkTheme;
    public Function0 onDismiss;
    public PopupSettings settings;
    public LayoutDir layoutDirection;
    private final PopupWindow window;
    private boolean dismissing;

    public PopupWindowHost(Function0 onDismiss, PopupSettings settings, View composeView, LayoutDir layoutDirection,
            Density density, UUID popupId, AnchorProvider anchor, CoroutineScope scope, boolean darkTheme) {
        this.onDismiss = onDismiss;
        this.settings = settings;
        this.composeView = composeView;
        this.layoutDirection = layoutDirection;
        this.density = density;
        this.popupId = popupId;
        this.anchor = anchor;
        this.scope = scope;
        this.darkTheme = darkTheme;
        this.contentView = new PopupContentView(composeView.getContext());
        this.window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.window.setOnDismissListener(() -> {
            if (!dismissing && this.onDismiss != null) {
                this.onDismiss.invoke();
            }
        });
        updateParameters(onDismiss, settings, layoutDirection);
    }

    /** Applies new callbacks and settings. */
    public void updateParameters(Function0 onDismiss, PopupSettings settings, LayoutDir layoutDirection) {
        this.onDismiss = onDismiss;
        this.settings = settings;
        this.layoutDirection = layoutDirection;
        window.setFocusable(settings.focusable);
        window.setOutsideTouchable(settings.dismissOnClickOutside);
        window.setClippingEnabled(settings.clippingEnabled);
    }

    public void show() {
        if (!window.isShowing() && composeView.getWindowToken() != null) {
            window.showAtLocation(composeView, Gravity.TOP | Gravity.START, 0, 0);
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Closes the window without calling onDismiss (the popup left the composition). */
    public void dismiss() {
        dismissing = true;
        try {
            window.dismiss();
        } finally {
            dismissing = false;
        }
    }
}
