package app.core;

import android.view.Window;

// Stand-in for androidx.core's WindowCompat (renamed library class).
public final class WindowLayout {
    private WindowLayout() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
