package app.core;

// Stand-in for Compose UI's ComposeUiNode companion under the obfuscated holder yf0: the node
// constructor and its setters; see UiNodeOps.
public final class yf0 {
    public static final ah0 b = UiNodeOps.CONSTRUCTOR;
    public static final vg c = UiNodeOps.SET_MODIFIER;
    public static final vg d = UiNodeOps.SET_LOCALS;
    public static final vg e = UiNodeOps.SET_MEASURE_POLICY;
    public static final vg f = UiNodeOps.SET_KEY_HASH;

    private yf0() {
    }
}
