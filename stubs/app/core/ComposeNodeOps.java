package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the name ComposeNodeOps: the layout node
// constructor and setters; the same objects as NodeSetters'.
public final class ComposeNodeOps {
    public static final NodeSetters.Setter setModifier = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter setCompositionLocalMap = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Setter setCompositeKeyHash = NodeSetters.SET_KEY_HASH;
    public static final NodeSetters.Maker constructor = NodeSetters.CONSTRUCTOR;
    public static final NodeSetters.Setter setCompositionScope = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Maker nodeFactory = NodeSetters.CONSTRUCTOR;

    private ComposeNodeOps() {
    }
}
