package app.core;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

// Stand-in for androidx.activity's edge-to-edge styler for API 30 and above (renamed library
// class): as SystemBarStyler, and the bars' icons are light or dark to stay readable on the scrim.
public class SystemBarStylerApi30 extends SystemBarStyler {
    @Override
    public void style(ScrimProvider statusBar, ScrimProvider navigationBar, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.style(statusBar, navigationBar, window, view, statusBarIsDark, navigationBarIsDark);
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            controller.setSystemBarsAppearance(statusBarIsDark ? 0 : light, light);
        }
    }

    @Override
    public void configureWindow(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
