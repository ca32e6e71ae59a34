package app.core;

// Stand-in for material's ripple theme (the value of LocalRippleTheme) under the name ThemeMode:
// mode 0 takes the content colour and the default ripple alpha; any other mode takes the default
// colour, with an alpha chosen by its luminance (ThemeLocals).
public final class ThemeMode {
    public final int mode;

    public ThemeMode(int mode) {
        this.mode = mode;
    }
}
