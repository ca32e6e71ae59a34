package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the name UiNodeOps: the layout node
// constructor and setters; the same objects as NodeSetters'.
public final class UiNodeOps {
    public static final NodeSetters.Setter SET_MODIFIER = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter SET_MEASURE_POLICY = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter SET_LOCALS = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Setter SET_KEY_HASH = NodeSetters.SET_KEY_HASH;
    public static final NodeSetters.Maker CONSTRUCTOR = NodeSetters.CONSTRUCTOR;

    private UiNodeOps() {
    }
}
