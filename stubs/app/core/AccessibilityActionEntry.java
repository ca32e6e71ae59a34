package app.core;

// Stand-in for Compose UI's AccessibilityAction under the name AccessibilityActionEntry (the
// code calls it ActionEntry where SyncMode's ActionEntry, a device action, has that name): an
// optional label and the action function.
public final class AccessibilityActionEntry {
    public final String label;
    public final Object action;

    public AccessibilityActionEntry(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}
