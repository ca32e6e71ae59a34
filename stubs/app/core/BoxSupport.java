package app.core;

// Stand-in for Compose foundation's Box pieces under the name BoxSupport: the box measure policy
// and an empty Box(modifier).
public final class BoxSupport {
    public static AxisPolicy boxPolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    public static void emptyBox(Object modifier, ComposerState composer, int changed) {
        BoxComposables.box(modifier, composer, changed);
    }

    private BoxSupport() {
    }
}
