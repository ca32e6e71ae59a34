/*
 * Maps three-way comparisons onto the Comparison constants: each method reduces its inputs to an
 * int sign, and fromSign turns that sign into LESS, EQUAL or GREATER.
 */
package app.core;

import java.util.Comparator;

public final class CompareResults extends Comparison {
    public static Comparison fromSign(int i) {
        return i < 0 ? Comparison.LESS : i > 0 ? Comparison.GREATER : Comparison.EQUAL;
    }

    @Override
    public final Comparison ofInts(int i, int i2) {
        return fromSign(Integer.compare(i, i2));
    }

    @Override
    public final Comparison ofObjects(Object obj, Object obj2, Comparator comparator) {
        return fromSign(comparator.compare(obj, obj2));
    }

    @Override
    public final Comparison ofBooleans(boolean z, boolean z2) {
        return fromSign(Boolean.compare(z, z2));
    }

    @Override
    public final Comparison ofBooleansReversed(boolean z, boolean z2) {
        // The arguments are swapped, so true orders before false: (true, false) gives LESS.
        return fromSign(Boolean.compare(z2, z));
    }

    @Override
    public final int sign() {
        // Always 0, whatever was compared.
        return 0;
    }
}
