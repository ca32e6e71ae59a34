package app.core;

// Stand-in for Compose UI's Modifier under the name ModifierChain; see UiModifier.
public interface ModifierChain extends UiModifier {
}
