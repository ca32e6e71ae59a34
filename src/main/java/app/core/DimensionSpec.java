/*
 * Holds eight dp sizes as final fields, set once by the constructor in its parameter order; the
 * class has no logic of its own.
 */
package app.core;

/**
 * Sizes (in dp) of the device cards, compact and expanded.
 */
public final class DimensionSpec {
    public final float iconSize;
    public final float deviceIconSize;
    public final float contentPadding;
    public final float compactSpacing;
    public final float compactCornerRadius;
    public final float expandedSpacing;
    public final float expandedCornerRadius;
    public final float sectionSpacing;

    /**
     * Argument order matches field order: icon, device icon, padding, then compact spacing and
     * corner, expanded spacing and corner, and section spacing.
     */
    public DimensionSpec(float iconSize, float deviceIconSize, float contentPadding, float compactSpacing,
            float compactCornerRadius, float expandedSpacing, float expandedCornerRadius, float sectionSpacing) {
        this.iconSize = iconSize;
        this.deviceIconSize = deviceIconSize;
        this.contentPadding = contentPadding;
        this.compactSpacing = compactSpacing;
        this.compactCornerRadius = compactCornerRadius;
        this.expandedSpacing = expandedSpacing;
        this.expandedCornerRadius = expandedCornerRadius;
        this.sectionSpacing = sectionSpacing;
    }
}
