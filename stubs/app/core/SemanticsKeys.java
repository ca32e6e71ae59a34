package app.core;

// Stand-in for Compose UI's SemanticsActions and SemanticsProperties keys under the name
// SemanticsKeys: the click action (the same key as ActionKeys.onClickKey), a sheet's dismiss,
// expand and collapse actions, the role, the traversal group and the scroll axis ranges.
public final class SemanticsKeys {
    public static final SemanticsKey ACTION = ActionKeys.onClickKey;
    public static final SemanticsKey DISMISS = new SemanticsKey("Dismiss", true);
    public static final SemanticsKey EXPAND = new SemanticsKey("Expand", true);
    public static final SemanticsKey COLLAPSE = new SemanticsKey("Collapse", true);
    public static final SemanticsKey ROLE = new SemanticsKey("Role", true);
    public static final SemanticsKey TRAVERSAL_GROUP = new SemanticsKey("IsTraversalGroup", false);
    /** A scroll container's vertical range (the code names it CHECKED_KEY) and horizontal one. */
    public static final SemanticsKey CHECKED_KEY = new SemanticsKey("VerticalScrollAxisRange", true);
    public static final SemanticsKey UNCHECKED_KEY = new SemanticsKey("HorizontalScrollAxisRange", true);

    private SemanticsKeys() {
    }
}
