package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;

// Stand-in for androidx.core's ResourcesCompat font loading under a renamed holder: loads a font
// resource through the platform (API 26+), without the compat cache.
public final class FontLoader {
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    private FontLoader() {
    }

    public static Typeface load(Context context, int resId, TypedValue value, int style, Handler handler,
            boolean isRequestFromLayoutInflator) {
        context.getResources().getValue(resId, value, true);
        return context.getResources().getFont(resId);
    }
}
