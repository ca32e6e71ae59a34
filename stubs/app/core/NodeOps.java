package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the name NodeOps: the layout node
// constructor and setters; the same objects as NodeSetters'.
public final class NodeOps {
    public static final NodeSetters.Setter setModifier = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter setLocalMap = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Setter setCompositeKeyHash = NodeSetters.SET_KEY_HASH;
    public static final NodeSetters.Maker constructor = NodeSetters.CONSTRUCTOR;
    public static final NodeSetters.Setter SetModifier = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter SetMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter SetLocalMap = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Setter SetCompositeKeyHash = NodeSetters.SET_KEY_HASH;
    public static final NodeSetters.Maker Constructor = NodeSetters.CONSTRUCTOR;

    private NodeOps() {
    }
}
