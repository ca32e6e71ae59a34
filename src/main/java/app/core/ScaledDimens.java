package app.core;

/**
 * Sizes of the settings rows scaled from screen width and font scale (see
 * ComposeHelpersKt.rememberScaledDimens): the large icon, the icon, the label text and the
 * touch target of a button, in dp.
 */
public final class ScaledDimens {
    public final float largeIconSize;
    public final float iconSize;
    public final float textSize;
    public final float buttonSize;

    public ScaledDimens(float largeIconSize, float iconSize, float textSize, float buttonSize) {
        this.largeIconSize = largeIconSize;
        this.iconSize = iconSize;
        this.textSize = textSize;
        this.buttonSize = buttonSize;
    }
}
