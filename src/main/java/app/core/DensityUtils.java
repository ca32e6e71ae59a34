package app.core;

import android.view.ViewConfiguration;

/**
 * Holds the platform scroll friction and a composition helper that remembers a DensityState built
 * from the current Density. The state is rebuilt only when the density value changes or nothing
 * has been remembered yet.
 */
public abstract class DensityUtils {
    public static final float SCROLL_FRICTION = ViewConfiguration.getScrollFriction();

    public static final DensityState rememberDensity(ComposerState composer) {
        DensityState imm;
        Density density = (Density) composer.consume(LocalProvider.DENSITY);
        boolean changed = composer.changed(density.getDensity());
        Object value = composer.rememberedValue();
        // EmptySlot marks a slot with nothing remembered, so the first composition always builds
        // and stores a new state.
        if (changed || value == EmptySlot.INSTANCE) {
            TokenStore2 immContext = new TokenStore2(density);
            imm = new DensityState(immContext);
            composer.updateRemembered(imm);
        } else {
            imm = (DensityState) value;
        }
        return imm;
    }
}
