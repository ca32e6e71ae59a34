package app.core;

// Stand-in for material's ripple theme locals under the holder name ThemeLocals: LocalRippleTheme
// (LocalThemeMode, mode 0 unless a theme provides another) and the ripple alphas for light and
// dark content (ColorSource).
public final class ThemeLocals {
    public static final CompositionLocal LocalThemeMode = new CompositionLocal("LocalRippleTheme", () -> new ThemeMode(0));
    public static final ColorSource LightIconValue = new ColorSource("light");
    public static final ColorSource DarkIconValue = new ColorSource("dark");

    private ThemeLocals() {
    }
}
