package app.core;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's Api34Impl of back handling: a predictive-back callback (API 34 and
// above) that runs onBack when the back gesture completes. Progress is not animated.
public final class BackAnimationCallbacks {
    private BackAnimationCallbacks() {
    }

    public static OnBackAnimationCallback create(Function0<?> onBack, Object parentContext, Object coroutineContext) {
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
            }

            @Override
            public void onBackInvoked() {
                if (onBack != null) {
                    onBack.invoke();
                }
            }

            @Override
            public void onBackCancelled() {
            }
        };
    }
}
