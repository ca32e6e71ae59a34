package app.core;

import android.view.View;

// Stand-in for a renamed library holder of one view.
public class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
