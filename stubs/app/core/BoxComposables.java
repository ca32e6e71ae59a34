package app.core;

// Stand-in for Compose foundation's Box (the content-less form) and its measure policy under the
// name BoxComposables; see ViewNodes.
public final class BoxComposables {
    private BoxComposables() {
    }

    /** Box(modifier): an empty box. */
    public static void Box(Object modifier, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1110);
        ViewNodes.layout(composer, AxisPolicy.box(null), modifier, null);
        composer.endReplaceGroup();
    }

    /** Box(modifier) under the name the link screen's slots call. */
    public static void box(Object modifier, ComposerState composer, int changed) {
        Box(modifier, composer, changed);
    }

    public static AxisPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }
}
