package app.core;

// Stand-in for Compose foundation's Arrangement under the obfuscated holder zw2: c is Top, a_3 is
// Start. Kept on the layout policy, not measured.
public final class zw2 {
    public static final nn c = new Named("Arrangement.Top");
    public static final nn a_3 = new Named("Arrangement.Start");

    private static final class Named implements nn {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private zw2() {
    }
}
