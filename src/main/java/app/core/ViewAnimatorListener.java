/*
 * Animator listener that dispatches on type. Type 0 reports start, cancel and end to an
 * AnimationStateTracker. Other types ignore start and cancel, and on end finish the stored up4 and
 * dispatch it to the view.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    // 0 forwards to an AnimationStateTracker; any other type finishes an InsetsAnimation on the view.
    public final int type;

    /**
     * Its class depends on type: an AnimationStateTracker for 0 and an up4 otherwise. Each
     * callback casts it without checking.
     */
    public final Object file;

    public final View view;

    public ViewAnimatorListener(Object obj, View view, int i) {
        super();
        this.type = i;
        this.file = obj;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (type) {
            case 0:
                ((AnimationStateTracker) this.file).markCanceled();
                return;
            default:
                // The adapter's default does nothing, so non-zero types ignore cancellation.
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.type;
        Object obj = this.file;
        switch (i) {
            case 0:
                ((AnimationStateTracker) obj).markEnded();
                return;
            default:
                up4 insetsAnimation = (up4) obj;
                // c(1.0f) on a_3 runs before dispatch, so dispatchAnimation is handed the
                // animation after that call.
                insetsAnimation.a_3.c(1.0f);
                InsetsAnimationUtil.dispatchAnimation(this.view, insetsAnimation);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            case 0:
                ((AnimationStateTracker) this.file).markStarted();
                return;
            default:
                // The adapter default is a no-op, so only type 0 reacts to the start.
                super.onAnimationStart(animator);
                return;
        }
    }
}
