package app.core;

import android.view.WindowInsetsAnimation;

// Stand-in for androidx.core's WindowInsetsAnimationCompat.Impl30 under the obfuscated name sp4:
// the impl over a platform WindowInsetsAnimation, which holds the duration and takes the fraction.
public final class sp4 extends InsetsAnimationBase {
    public final WindowInsetsAnimation wrapped;

    public sp4(WindowInsetsAnimation wrapped) {
        super(null, 0L);
        this.wrapped = wrapped;
    }

    @Override
    public long getDurationMillis() {
        return wrapped.getDurationMillis();
    }

    @Override
    public void c(float fraction) {
        wrapped.setFraction(fraction);
    }
}
