package app.core;

import android.view.View;
import android.view.ViewGroup;

// Stand-in for androidx.core's insets-animation dispatch (renamed): tells the view and its
// children that an insets animation ended.
public final class InsetsAnimationDispatcher {
    public interface Callback {
        void onEnd(InsetsAnimation animation);
    }

    private InsetsAnimationDispatcher() {
    }

    public static void dispatchEnd(View view, InsetsAnimation animation) {
        Object tag = view.getTag();
        if (tag instanceof Callback) {
            ((Callback) tag).onEnd(animation);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchEnd(group.getChildAt(i), animation);
            }
        }
    }
}
