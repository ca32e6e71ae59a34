package app.core;

// Stand-in for Compose UI's Modifier.Node under the name BaseModifierNode (the class the code's
// own modifier nodes extend); see ModifierNode.
public abstract class BaseModifierNode extends ModifierNode {
}
