package app.core;

/**
 * Layout of the device controls and video items (see ComposeHelpersKt): the card's corner radius
 * and horizontal padding, the space between items, and the screen width in dp, which picks the
 * larger item heights from 600 dp on.
 */
public final class IconRef {
    public final float cornerRadius;
    public final float horizontalPadding;
    public final float itemSpacing;
    public final float screenWidth;

    public IconRef(float cornerRadius, float horizontalPadding, float itemSpacing, float screenWidth) {
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
        this.itemSpacing = itemSpacing;
        this.screenWidth = screenWidth;
    }
}
