package app.core;

import android.view.View;
import android.view.Window;

// Stand-in for androidx.core's WindowInsetsControllerCompat (renamed library class): mImpl shows
// and hides the system bars of a window (InsetsHelper), or the keyboard of a view
// (KeyboardController).
public final class InsetsControllerCompat {
    public final Object mImpl;

    public InsetsControllerCompat(Window window, View view) {
        this.mImpl = new InsetsHelper(window, view);
    }

    public InsetsControllerCompat(KeyboardController keyboard) {
        this.mImpl = keyboard;
    }
}
