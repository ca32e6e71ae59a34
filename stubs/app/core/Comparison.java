package app.core;

import java.util.Comparator;

// Stand-in for Guava's ComparisonChain (renamed): EQUAL is the active chain (CompareResults), LESS
// and GREATER are finished chains that keep their result.
public abstract class Comparison {
    public static final Comparison EQUAL = new CompareResults();
    public static final Comparison LESS = new Finished(-1);
    public static final Comparison GREATER = new Finished(1);

    public abstract Comparison ofInts(int left, int right);

    public abstract Comparison ofObjects(Object left, Object right, Comparator comparator);

    public abstract Comparison ofBooleans(boolean left, boolean right);

    public abstract Comparison ofBooleansReversed(boolean left, boolean right);

    public abstract int sign();

    static final class Finished extends Comparison {
        final int result;

        Finished(int result) {
            this.result = result;
        }

        @Override
        public Comparison ofInts(int left, int right) {
            return this;
        }

        @Override
        public Comparison ofObjects(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public Comparison ofBooleans(boolean left, boolean right) {
            return this;
        }

        @Override
        public Comparison ofBooleansReversed(boolean left, boolean right) {
            return this;
        }

        @Override
        public int sign() {
            return result;
        }
    }
}
