package app.core;

// Stand-in for Compose UI's CommitTextCommand: text that replaces the selection, with the cursor
// placed relative to it (1: just after it).
public final class TextEvent {
    public final String text;
    public final int newCursorPosition;

    public TextEvent(String text, int newCursorPosition) {
        this.text = text;
        this.newCursorPosition = newCursorPosition;
    }
}
