/*
 * Value object of five flags in which enabled and visible are always true and mode is always 1, so
 * only the two constructor booleans, inverted and reversed, distinguish instances.
 */
package app.core;

public final class FlagSet {
    public final boolean enabled = true;
    public final boolean visible;
    public final int mode;
    public final boolean inverted;
    public final boolean reversed;

    public FlagSet(boolean z, boolean z2) {
        this.visible = true;
        this.mode = 1;
        this.inverted = z;
        this.reversed = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares all five fields, which means two instances are equal exactly when inverted and
        // reversed both match.
        if (this != obj) {
            if (obj instanceof FlagSet) {
                FlagSet flags = (FlagSet) obj;
                if (this.enabled == flags.enabled && this.visible == flags.visible && this.mode == flags.mode && this.inverted == flags.inverted && this.reversed == flags.reversed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running hash with a factor of 31 per step, in the same field
        // order that equals checks.
        int hash = HashCombiner.combine(Boolean.hashCode(this.enabled) * 31, 31, this.visible);
        int hash2 = HashCombiner.combine((HashUtil.valueHash(this.mode) + hash) * 31, 31, this.inverted);
        return Boolean.hashCode(this.reversed) + hash2;
    }
}
