package app.core;

/**
 * Dimensions (in dp) shared by the device list's scan header: the gap above the "Available"
 * caption, the size of the scan icon, the gap between icon and label, and the spacing between
 * rows.
 */
public final class PermissionStyle {
    public final float topGap;
    public final float iconSize;
    public final float gap;
    public final float spacing;

    public PermissionStyle(float topGap, float iconSize, float gap, float spacing) {
        this.topGap = topGap;
        this.iconSize = iconSize;
        this.gap = gap;
        this.spacing = spacing;
    }
}
