package app.core;

// Stand-in for the obfuscated class vg, which compiled Compose code uses both as a ComposeUiNode
// setter (NodeSetters.Setter implements it) and, as u, Alignment.Top as Arrangement.spacedBy takes
// it (Alignment implements it).
public interface vg {
    vg u = Alignment.TOP_CENTER;
}
