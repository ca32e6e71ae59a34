package app.core;

// Stand-in for material-icons' cached Icons.Filled.Movie vector (built on first use by the
// caller).
public final class MovieIconCache {
    public static IconVector movieIcon;

    private MovieIconCache() {
    }
}
