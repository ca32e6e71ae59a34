package app.core;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's Api33Impl of back handling: a back callback that runs onBack, and its
// registration with the window's back dispatcher of a view (API 33 and above).
public final class BackInvokedHelper {
    private BackInvokedHelper() {
    }

    public static Object createCallback(Function0<?> onBack) {
        return (OnBackInvokedCallback) () -> {
            if (onBack != null) {
                onBack.invoke();
            }
        };
    }

    public static void register(View view, Object callback) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null && callback instanceof OnBackInvokedCallback) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) callback);
        }
    }

    public static void unregister(View view, Object callback) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null && callback instanceof OnBackInvokedCallback) {
            dispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
        }
    }
}
