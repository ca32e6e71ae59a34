/*
 * Propagates window-insets animation events depth-first through a view tree, visiting children in
 * index order. Each view's callback state is found through a view tag, and views without one just
 * pass the event on to their children. For animation, progress and end events, a state whose
 * dispatchMode is 0 stops the walk at that view, so its descendants never see the event. Applying
 * insets always reaches the whole tree.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.segaiteam.sync.R;

/**
 * InsetsAnimationUtil
 * 沿视图树分发窗口插图动画回调
 */
public final class InsetsAnimationUtil extends InsetsAnimationBase {
    /**
     * Shared interpolators. The control-point y of 1.1 lets the path curve rise past 1 before
     * settling.
     */
    public static final PathInterpolator overshootInterpolator = new PathInterpolator(0f, 1.1f, 0f, 1f);
    public static final FastOutLinearInInterpolator dispatcher = new FastOutLinearInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    
    public static void dispatchAnimation(View view, up4 animation) {
        InsetsCallbackState state = findInsetsController(view);
        if (state != null) {
            state.onAnimation(animation);
            if (state.dispatchMode == 0) return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                dispatchAnimation(child, animation);
            }
        }
    }
    
    /**
     * dispatchFromParent marks that an ancestor already started handling. The first view with a
     * state on a path sets animating and ended. Its children then get true when dispatchMode is 0,
     * and false otherwise, so under a nonzero mode the next state down starts again. Every state
     * still receives the insets.
     */
    public static void dispatchApplyInsets(View view, WindowInsets insets, boolean dispatchFromParent) {
        boolean childDispatchFromParent = dispatchFromParent;
        InsetsCallbackState state = findInsetsController(view);
        if (state != null) {
            state.insets = insets;
            if (!dispatchFromParent) {
                childDispatchFromParent = true;
                state.animating = true;
                state.ended = true;
                if (state.dispatchMode != 0) {
                    childDispatchFromParent = false;
                }
            }
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            dispatchApplyInsets(child, insets, childDispatchFromParent);
        }
    }
    
    public static void dispatchProgress(View view, WindowInsetsCompat progress) {
        WindowInsetsCompat progressToPass = progress;
        InsetsCallbackState state = findInsetsController(view);
        if (state != null) {
            ViewCache viewCache = state.viewCache;
            ViewCache.update(viewCache, progress);
            // Once the cache reports an update, descendants get WindowInsetsCompat.CONSUMED
            // instead of the original progress.
            if (viewCache.updated) progressToPass = WindowInsetsCompat.CONSUMED;
            if (state.dispatchMode == 0) return;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            dispatchProgress(child, progressToPass);
        }
    }
    
    public static void dispatchEnd(View view) {
        InsetsCallbackState state = findInsetsController(view);
        if (state != null) {
            // animating is cleared before the dispatchMode check, so even a view that stops the
            // walk is updated.
            state.animating = false;
            if (state.dispatchMode == 0) return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                dispatchEnd(child);
            }
        }
    }
    
    public static InsetsCallbackState findInsetsController(View view) {
        // Returns null when the tag is missing or of another type; otherwise it returns the
        // holder's state.
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (!(tag instanceof InsetsCallbackHolder)) return null;
        InsetsCallbackHolder holder = (InsetsCallbackHolder) tag;
        return holder.state;
    }
    
    public InsetsAnimationUtil(Interpolator interpolator, long durationMs) {
        super(interpolator, durationMs);
    }
}
