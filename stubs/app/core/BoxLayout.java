package app.core;

// Stand-in for Compose foundation's Box (content-less) and its measure policy under the name
// BoxLayout.
public final class BoxLayout {
    private BoxLayout() {
    }

    public static AxisPolicy boxPolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    public static AxisPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    public static AxisPolicy measurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    /** Box(modifier): an empty box. */
    public static void emptyBox(Object modifier, ComposerState composer, int changed) {
        BoxComposables.Box(modifier, composer, changed);
    }
}
