package app.core;

// Stand-in for Compose foundation's text UndoManager as the key input reaches it: dirty is its
// forceNextSnapshot flag (the next change opens a new undo step). The stand-in keeps no undo
// history.
public final class ImeState {
    public boolean dirty;
}
