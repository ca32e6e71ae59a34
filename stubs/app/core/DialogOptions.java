package app.core;

// Stand-in for Compose UI's DialogProperties(dismissOnBackPress, dismissOnClickOutside) under the
// name DialogOptions: the stand-in's dialogs keep them, no more.
public final class DialogOptions {
    public final boolean dismissOnBackPress;
    public final boolean dismissOnClickOutside;

    public DialogOptions(boolean dismissOnBackPress, boolean dismissOnClickOutside) {
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnClickOutside = dismissOnClickOutside;
    }
}
