package app.core;

// Stand-in for Compose UI's Modifier companion (the empty modifier, INSTANCE) under the name
// ModifierRoot; see UiModifier.
public interface ModifierRoot extends UiModifier {
    ModifierList INSTANCE = ModifierList.EMPTY;
    ModifierList EMPTY = ModifierList.EMPTY;
}
