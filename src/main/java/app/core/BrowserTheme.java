package app.core;

/**
 * The browser screen's colours, as Compose packs a Color in a long (sRGB ARGB in the high 32
 * bits). Value type: equals and hashCode cover both colours.
 */
public final class BrowserTheme {
    public static final Companion Companion = new Companion();
    public static final BrowserTheme DEFAULT = new BrowserTheme(packColor(0xFF121212), packColor(0xFF1E1E1E));

    public final long background;
    public final long barBackground;

    public BrowserTheme(long background, long barBackground) {
        this.background = background;
        this.barBackground = barBackground;
    }

    private static long packColor(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowserTheme)) {
            return false;
        }
        BrowserTheme other = (BrowserTheme) obj;
        return background == other.background && barBackground == other.barBackground;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(background) * 31 + Long.hashCode(barBackground);
    }

    @Override
    public String toString() {
        return "BrowserTheme(background=" + background + ", barBackground=" + barBackground + ")";
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
