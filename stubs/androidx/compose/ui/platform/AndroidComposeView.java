package androidx.compose.ui.platform;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.compose.ui.focus.b;

import app.core.CallbackQueue;
import app.core.FloatRect;
import app.core.yg1;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's AndroidComposeView, the view a composition's nodes live in: a
// ViewGroup (a FrameLayout) holding the nodes' Android views. What the code reads of it: the map
// from layout nodes to the Android views embedded in them (AndroidViewsHandler.layoutNodeToHolder),
// B0 (endApplyChangesListeners, a MutableVector of functions), K0 (the companion's
// SystemProperties class, looked up only to show layout bounds; not looked up here), the focus
// owner (focus is the host's views' own: androidx.compose.ui.focus.b), u() (onFetchFocusRect: the
// focused view's bounds in this view, or null) and the text input service (the platform's
// InputMethodManager).
public class AndroidComposeView extends FrameLayout {
    public static Class K0;

    public final CallbackQueue B0 = new CallbackQueue(new Function0[16]);
    private final Map layoutNodeToHolder = new LinkedHashMap();
    private final b focusOwner = new b(this);

    public AndroidComposeView(Context context) {
        super(context);
    }

    public Map getLayoutNodeToHolder() {
        return layoutNodeToHolder;
    }

    public yg1 getFocusOwner() {
        return focusOwner;
    }

    public FloatRect u() {
        return focusOwner.getFocusRect();
    }

    public InputMethodManager getTextInputService() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
