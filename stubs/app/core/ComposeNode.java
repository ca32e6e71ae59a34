package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the name ComposeNode: the layout node
// constructor and setters; the same objects as NodeSetters'.
public final class ComposeNode {
    public static final NodeSetters.Setter SET_RECONCILE = NodeSetters.SET_RECONCILE;
    public static final NodeSetters.Setter SET_MODIFIER = NodeSetters.SET_MODIFIER;
    public static final NodeSetters.Setter SET_MEASURE_POLICY = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetters.Setter SET_DENSITY = NodeSetters.SET_DENSITY;
    public static final NodeSetters.Maker NODE_FACTORY = NodeSetters.CONSTRUCTOR;

    /** The companion object itself, as the code reaches it before reading the constructor. */
    public static final ComposeNode companion = new ComposeNode();

    private ComposeNode() {
    }
}
