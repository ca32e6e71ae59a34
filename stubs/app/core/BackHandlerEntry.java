package app.core;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function0;

// Stand-in for activity-compose's BackHandler: while remembered and enabled, a callback on the
// host activity's OnBackPressedDispatcher (a ComponentActivity's) runs the latest onBack; for
// another activity, an OnBackInvokedCallback on its window's back dispatcher does.
public final class BackHandlerEntry implements RememberObserver {
    private final ComposeViewBase host;
    public Function0<?> onBack;
    private boolean enabled;
    private boolean remembered;
    private boolean registered;
    private final OnBackInvokedCallback callback = () -> {
        if (onBack != null) {
            onBack.invoke();
        }
    };

    private final OnBackPressedCallback pressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (onBack != null) {
                onBack.invoke();
            }
        }
    };

    BackHandlerEntry(ComposeViewBase host) {
        this.host = host;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    private void update() {
        boolean want = remembered && enabled;
        Activity activity = HostLocals.activityOf(host.getContext());
        if (activity == null || want == registered) {
            return;
        }
        if (activity instanceof OnBackPressedDispatcherOwner) {
            if (want) {
                pressedCallback.setEnabled(true);
                ((OnBackPressedDispatcherOwner) activity).getOnBackPressedDispatcher().addCallback(pressedCallback);
            } else {
                pressedCallback.setEnabled(false);
                pressedCallback.remove();
            }
            registered = want;
            return;
        }
        OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
        if (want) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        } else {
            dispatcher.unregisterOnBackInvokedCallback(callback);
        }
        registered = want;
    }

    @Override
    public void onRemembered() {
        remembered = true;
        update();
    }

    @Override
    public void onForgotten() {
        remembered = false;
        update();
    }
}
