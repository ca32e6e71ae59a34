package app.core;

import android.view.ViewGroup;

// Stand-in for androidx.activity.compose's DefaultActivityContentLayoutParams (renamed): the
// layout params setContent gives a new compose host, wrap content both ways.
public final class LayoutDefaults {
    public static final ViewGroup.LayoutParams DEFAULT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private LayoutDefaults() {
    }
}
