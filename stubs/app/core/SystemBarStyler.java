package app.core;

import android.view.View;
import android.view.Window;

// Stand-in for androidx.activity's edge-to-edge styler (renamed library class): it makes the
// system bars transparent over the content, with the scrim of the current night mode, and lets
// the window draw behind them.
public class SystemBarStyler {
    public void style(ScrimProvider statusBar, ScrimProvider navigationBar, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        window.setStatusBarColor(statusBar.scrimFor(statusBarIsDark));
        window.setNavigationBarColor(navigationBar.scrimFor(navigationBarIsDark));
    }

    public void configureWindow(Window window) {
    }
}
