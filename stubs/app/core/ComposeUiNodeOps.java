package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the name ComposeUiNodeOps: the layout node
// constructor and setters; the same objects as NodeSetters'.
public final class ComposeUiNodeOps {
    public static final NodeSetters.Setter SetModifier = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter SetMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter SetCompositionContext = NodeSetters.SET_COMPOSITION_CONTEXT;
    public static final NodeSetters.Setter SetCompositeKeyHash = NodeSetters.SET_KEY_HASH;
    public static final NodeSetters.Maker FACTORY = NodeSetters.CONSTRUCTOR;

    private ComposeUiNodeOps() {
    }
}
