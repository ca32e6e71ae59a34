package app.core;

import android.os.Build;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

// Stand-in for androidx.core's WindowInsetsAnimationCompat under the obfuscated name up4, as
// InsetsAnimationCallback and InsetsAnimationUtil reach it: its state lives in its impl a_3, on
// API 30 and above a platform animation (sp4), below that the API 21 impl (InsetsAnimationUtil).
public final class up4 {
    public InsetsAnimationBase a_3;

    public up4(int typeMask, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            a_3 = new sp4(new WindowInsetsAnimation(typeMask, interpolator, durationMillis));
        } else {
            a_3 = new InsetsAnimationUtil(interpolator, durationMillis);
        }
    }
}
