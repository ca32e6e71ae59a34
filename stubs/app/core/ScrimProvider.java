package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for androidx.activity's SystemBarStyle (renamed library class): the scrim colours of a
// system bar in light and dark mode, and how to tell which mode the resources are in.
public final class ScrimProvider {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1 detectDarkMode;

    public ScrimProvider(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrimFor(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
