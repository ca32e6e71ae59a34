/*
 * Adapts an InsetsValues to MeasureProvider: each start and end value is read from the insets for
 * the stored Density and converted with that density's toDp. Instances compare by value over both
 * fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingValues implements MeasureProvider {
    public final InsetsValues insets;
    public final Density density;

    public InsetsPaddingValues(final InsetsValues insets, final Density density) {
        this.insets = insets;
        this.density = density;
    }

    @Override
    public final float start() {
        // The insets receive the same density that converts their result, so both steps use one
        // scale. The For variants also pass the given DensityScale through.
        return this.density.toDp(this.insets.startInset(this.density));
    }

    @Override
    public final float startFor(final DensityScale densityScale) {
        return this.density.toDp(this.insets.startInsetFor(this.density, densityScale));
    }

    @Override
    public final float end() {
        return this.density.toDp(this.insets.endInset(this.density));
    }

    @Override
    public final float endFor(final DensityScale densityScale) {
        return this.density.toDp(this.insets.endInsetFor(this.density, densityScale));
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsetsPaddingValues)) {
            return false;
        }
        final InsetsPaddingValues insetsPaddingValues = (InsetsPaddingValues) o;
        // Intrinsics.areEqual accepts null on either side, so two wrappers with equal insets and
        // density are equal even when they are different objects.
        return Intrinsics.areEqual(this.insets, insetsPaddingValues.insets) && Intrinsics.areEqual(this.density, insetsPaddingValues.density);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances get equal hash
        // codes.
        return this.density.hashCode() + this.insets.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Output has the form InsetsPaddingValues(insets=…, density=…) using each field's own
        // toString.
        final StringBuilder sb = new StringBuilder("InsetsPaddingValues(insets=");
        sb.append(this.insets);
        sb.append(", density=");
        sb.append(this.density);
        sb.append(')');
        return sb.toString();
    }
}
