package app.core;

// Stand-in for Compose UI's SemanticsModifierNode: a modifier node that carries semantics.
public class SemanticsNodeModifier extends ModifierNode {
    public final androidx.compose.ui.semantics.SemanticsConfiguration configuration =
            new androidx.compose.ui.semantics.SemanticsConfiguration();
}
