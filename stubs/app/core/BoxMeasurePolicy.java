package app.core;

// Stand-in for Compose UI's MeasurePolicy under the name BoxMeasurePolicy, which the code also
// calls for Box's measure policy (rememberBoxMeasurePolicy); see AxisPolicy.
public interface BoxMeasurePolicy extends LayoutPolicy {
    static AxisPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return AxisPolicy.box(alignment);
    }

    static AxisPolicy box(Object alignment, ComposerState composer, int changed) {
        return AxisPolicy.box(alignment);
    }
}
