package app.core;

// Stand-in for Compose UI's Modifier (and its empty companion) under the name ModifierHolder; see
// UiModifier.
public interface ModifierHolder extends UiModifier, ModifierChain {
    ModifierList INSTANCE = ModifierList.EMPTY;
    ModifierList instance = ModifierList.EMPTY;
    ModifierList NONE = ModifierList.EMPTY;
    ModifierList empty = ModifierList.EMPTY;
}
