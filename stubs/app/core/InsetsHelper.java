package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;

// Stand-in for androidx.core's WindowInsetsControllerCompat implementations (renamed library
// class). Mode 0 (below API 30) edits the view's system UI flags, which applyFlag collects and
// commit writes; controller is then a keyboard controller. Mode 1 hands the bars to the
// platform's WindowInsetsController, which is then the controller.
public final class InsetsHelper {
    public final Window window;
    public final View view;
    public final int mode;
    public final Object controller;
    private int clearedFlags;

    public InsetsHelper(Window window, View view) {
        this.window = window;
        this.view = view;
        this.mode = Build.VERSION.SDK_INT >= 30 ? 1 : 0;
        this.controller = mode == 0 ? new InsetsControllerCompat(new KeyboardController(view)) : window.getInsetsController();
    }

    public void applyFlag(int flag) {
        clearedFlags |= flag;
    }

    public void commit(int reason) {
        if (clearedFlags != 0) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~clearedFlags);
            clearedFlags = 0;
        }
    }
}
