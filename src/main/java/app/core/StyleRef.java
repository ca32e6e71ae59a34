package app.core;

/** Vertical padding of a settings row (see ComposeHelpersKt.renderTitleSubtitle), in dp. */
public final class StyleRef {
    public final float verticalPadding;

    public StyleRef(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }
}
