package app.core;

// Stand-in for Compose UI's Modifier (and its empty companion) under the name BaseModifier; see
// UiModifier.
public interface BaseModifier extends UiModifier {
    ModifierList INSTANCE = ModifierList.EMPTY;
    ModifierList instance = ModifierList.EMPTY;
    ModifierList NONE = ModifierList.EMPTY;
    ModifierList empty = ModifierList.EMPTY;
}
