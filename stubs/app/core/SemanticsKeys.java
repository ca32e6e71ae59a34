package app.core;

// Stand-in for Compose UI's SemanticsActions and SemanticsProperties keys under the name
// SemanticsKeys: the click action (the same key as ActionKeys.onClickKey), a sheet's dismiss,
// expand and collapse actions, and the role.
public final class SemanticsKeys {
    public static final SemanticsKey ACTION = ActionKeys.onClickKey;
    public static final SemanticsKey DISMISS = new SemanticsKey("Dismiss", true);
    public static final SemanticsKey EXPAND = new SemanticsKey("Expand", true);
    public static final SemanticsKey COLLAPSE = new SemanticsKey("Collapse", true);
    public static final SemanticsKey ROLE = new SemanticsKey("Role", true);

    private SemanticsKeys() {
    }
}
