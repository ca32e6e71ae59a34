/*
 * An animator update listener that invalidates the parent of the host's wrapped view on every
 * animation frame, so that the parent redraws while the animation runs.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatedInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost host;
    public final View view;

    public AnimatedInvalidator(AnimationHost host, View view) {
        this.host = host;
        this.view = view;
    }

    /**
     * Needs host.target to be a ViewWrapper whose view is attached under a View parent. Otherwise
     * the cast fails, or a null parent throws.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((ViewWrapper) this.host.target).view.getParent()).invalidate();
    }
}
