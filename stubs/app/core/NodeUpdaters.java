package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the name NodeUpdaters: the layout node
// constructor and setters; the same objects as NodeSetters'.
public final class NodeUpdaters {
    public static final NodeSetters.Setter SET_MODIFIER = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter SET_MEASURE_POLICY = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter SET_LOCAL_MAP = NodeSetters.SET_LOCALS;
    public static final NodeSetters.Setter SET_KEY_HASH = NodeSetters.SET_KEY_HASH;
    public static final NodeSetters.Maker NODE_FACTORY = NodeSetters.CONSTRUCTOR;

    private NodeUpdaters() {
    }
}
