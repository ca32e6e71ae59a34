/*
 * Static helpers that turn the light appearance of the status bar or the navigation bar on or off
 * through WindowInsetsController.
 */
package app.core;

import android.view.WindowInsetsController;

public abstract class SystemBarsAppearance {
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // The first argument is the new bits and the second is the mask, so 0 under mask 16 clears
        // only the navigation-bar bit.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
