package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the name UiNodeSetters: the layout node
// constructor and setters; the same objects as NodeSetters'.
public final class UiNodeSetters {
    public static final NodeSetters.Setter setModifier = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter setCompositeKeyHash = NodeSetters.SET_KEY_HASH;
    public static final NodeSetters.Maker constructor = NodeSetters.CONSTRUCTOR;
    public static final NodeSetters.Setter setLocals = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Setter setCompositionLocalMap = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Maker nodeFactory = NodeSetters.CONSTRUCTOR;
    public static final NodeSetters.Setter setLocalMap = NodeSetters.SET_LOCALS;

    private UiNodeSetters() {
    }
}
