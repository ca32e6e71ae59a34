package app.core;

// Stand-in for androidx.core's WindowInsetsAnimationCompat.Impl21.Impl21OnApplyWindowInsetsListener
// under the name InsetsCallbackHolder: the view tag (tag_window_insets_animation_callback) that
// holds a view's insets animation callback.
public final class InsetsCallbackHolder {
    public final InsetsCallbackState state;

    public InsetsCallbackHolder(InsetsCallbackState state) {
        this.state = state;
    }
}
