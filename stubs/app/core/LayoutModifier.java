package app.core;

// Stand-in for Compose UI's Modifier (and its empty companion, INSTANCE) under the name
// LayoutModifier; see UiModifier.
public interface LayoutModifier extends UiModifier, PaddingModifier {
    ModifierList INSTANCE = ModifierList.EMPTY;
    ModifierList EMPTY = ModifierList.EMPTY;
    ModifierList empty = ModifierList.EMPTY;
}
