package app.core;

// Stand-in for Compose UI's Modifier.Node under the name ModifierBase (the base of the code's own
// layout modifier nodes); shouldClip is shouldAutoInvalidate (true unless a node says otherwise).
public abstract class ModifierBase extends ModifierNode {
    public boolean shouldClip() {
        return true;
    }
}
