package app.core;

// Stand-in for Compose foundation's Arrangement constants under the holder the rows read (kept on
// the layout policy, not acted on), and androidx.collection's ContainerHelpers.binarySearch.
public final class LayoutArrangements {
    public static final Object arrangementStart = new Named("Arrangement.Start");
    public static final Object arrangementSpaceBetween = new Named("Arrangement.SpaceBetween");

    /** Index of value in the first size entries of the sorted array, or ~(insertion point). */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    private static final class Named {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private LayoutArrangements() {
    }
}
