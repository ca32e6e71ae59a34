package app.core;

// Stand-in for Compose UI's AccessibilityAction: an optional label and the action function.
public final class ActionEntry {
    public final String label;
    public final Object action;

    public ActionEntry(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}
