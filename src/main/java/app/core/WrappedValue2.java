/*
 * Outline that wraps an rk3 value and adds a round-rect ShapePath only when ShapeChecks.isSimple
 * rejects it.
 */
package app.core;

public final class WrappedValue2 extends ShapeOutline {
    public final ShapePath arrayBuilder;
    public final rk3 heavyValue;

    public WrappedValue2(rk3 heavyValue) {
        this.heavyValue = heavyValue;
        ShapePath path;
        // Otherwise arrayBuilder stays null.
        if (!ShapeChecks.isSimple(heavyValue)) {
            path = ShapePaths.create();
            ShapePathOps.addRoundRect(path, heavyValue);
        } else {
            path = null;
        }
        this.arrayBuilder = path;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality and hashing use heavyValue alone; the derived path is never compared.
        return (other instanceof WrappedValue2) && this.heavyValue.equals(((WrappedValue2) other).heavyValue);
    }

    @Override
    public final int hashCode() {
        return this.heavyValue.hashCode();
    }
}
