package app.core;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

// Stand-in for Compose foundation's InsetsListener (a WindowInsetsAnimationCompat.Callback over a
// WindowInsetsHolder, here ViewCache) under the name InsetsCallbackState, as InsetsAnimationUtil
// (API 21 dispatch) and InsetsAnimationCallback (API 30 proxy) reach it. The dispatchers set
// insets (the dispatched insets), animating (Compose's prepared) and ended (its runningAnimation)
// themselves; onAnimation is onEnd. Dispatch mode 0 is DISPATCH_MODE_STOP, 1 CONTINUE_ON_SUBTREE.
public final class InsetsCallbackState {
    public final ViewCache viewCache;
    public final int dispatchMode;
    public WindowInsets insets;
    public boolean animating;
    public boolean ended;

    public InsetsCallbackState(ViewCache viewCache) {
        this.viewCache = viewCache;
        this.dispatchMode = viewCache.updated ? 0 : 1;
    }

    /** onEnd: the animation is over; a timed one leaves the holder at the last dispatched insets. */
    public void onAnimation(up4 animation) {
        animating = false;
        ended = false;
        if (animation.a_3.getDurationMillis() != 0L && insets != null) {
            ViewCache.update(viewCache, WindowInsetsCompat.toWindowInsetsCompat(insets, null));
        }
    }
}
