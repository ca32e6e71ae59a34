/*
 * Receives platform window-insets animation callbacks, keeps one up4 state per animation object
 * and hands these states to the host InsetsCallbackState. onPrepare creates the state and sets the
 * host's animating and ended flags. onStart clears animating and returns the same lower and upper
 * bounds. Each onProgress stores every running animation's fraction and passes the frame's insets
 * to the host's ViewCache. onEnd reports the state to the host, then drops it.
 */
package app.core;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final InsetsCallbackState host;
    /**
     * Keyed by the platform animation object; an entry lives from the first callback that sees the
     * animation until onEnd removes it.
     */
    public final HashMap<WindowInsetsAnimation, up4> animationStates = new HashMap<>();
    /**
     * Allocated on the first onProgress, then cleared and refilled on each frame, so it holds only
     * the latest frame's states.
     */
    public ArrayList<up4> currentAnimations;

    public InsetsAnimationCallback(InsetsCallbackState view) {
        super(view.dispatchMode);
        host = view;
    }

    /**
     * Every callback goes through this lookup, so an animation first seen in any callback still
     * gets a state: zero values, with a_3 set only on API 30 or higher.
     */
    public final up4 stateFor(WindowInsetsAnimation windowInsetsAnimation) {
        up4 appliedFraction = animationStates.get(windowInsetsAnimation);
        if (appliedFraction == null) {
            appliedFraction = new up4(0, null, 0L);
            if (Build.VERSION.SDK_INT >= 30) {
                appliedFraction.a_3 = new sp4(windowInsetsAnimation);
            }
            animationStates.put(windowInsetsAnimation, appliedFraction);
        }
        return appliedFraction;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation animation) {
        // The host gets the state before the entry is removed, so an ended animation does not stay
        // in the map.
        host.onAnimation(stateFor(animation));
        animationStates.remove(animation);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation animation) {
        stateFor(animation);
        host.animating = true;
        host.ended = true;
    }

    @Override
    public final WindowInsets onProgress(WindowInsets windowInsets, List<WindowInsetsAnimation> runningAnimations) {
        if (currentAnimations == null) {
            currentAnimations = new ArrayList<>(runningAnimations.size());
            Collections.unmodifiableList(currentAnimations);
        } else {
            currentAnimations.clear();
        }
        // Walks runningAnimations from last to first, so currentAnimations is filled in reverse.
        // For example, running [A, B] gives [stateB, stateA].
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation animation = runningAnimations.get(i);
            up4 state = stateFor(animation);
            // Stores the animation's current fraction in the state's a_3 before the state is
            // listed.
            state.a_3.c(animation.getFraction());
            currentAnimations.add(state);
        }
        WindowInsetsCompat gq = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null);
        ViewCache controller = host.viewCache;
        // ViewCache.update runs after every fraction has been stored; the updated flag it leaves
        // on controller then picks the return value.
        ViewCache.update(controller, gq);
        // When controller.updated is set, the shared WindowInsetsCompat.CONSUMED is returned
        // instead of this frame's insets.
        return (controller.updated ? WindowInsetsCompat.CONSUMED : gq).toWindowInsets();
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds outerBounds) {
        stateFor(animation);
        Insets c = Insets.toCompatInsets(outerBounds.getLowerBound());
        Insets c2 = Insets.toCompatInsets(outerBounds.getUpperBound());
        host.animating = false;
        return new WindowInsetsAnimation.Bounds(c.toPlatformInsets(), c2.toPlatformInsets());
    }
}
