package app.core;

/** The size (dp) of the player's panel, from which its overlays (banner, side panels) take theirs. */
public final class PanelStyle {
    public final float width;
    public final float height;

    public PanelStyle(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
