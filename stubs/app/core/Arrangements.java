package app.core;

// Stand-in for Compose foundation's Arrangement constants under the holder the browser screen
// reads: Arrangement.Top, a column's default, kept on the layout policy.
public final class Arrangements {
    public static final Object top = new Object() {
        @Override
        public String toString() {
            return "Arrangement.Top";
        }
    };

    private Arrangements() {
    }
}
