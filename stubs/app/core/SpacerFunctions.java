package app.core;

// Stand-in for Compose material3's HorizontalDivider(modifier, thickness, color): an empty view
// in the stand-in's views.
public final class SpacerFunctions {
    public static void divider(Object modifier, float thickness, long color, ComposerState composer, int changed, int defaults) {
        MaterialViews.spacer(modifier != null ? modifier : ModifierList.EMPTY, composer);
    }

    private SpacerFunctions() {
    }
}
