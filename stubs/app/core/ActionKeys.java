package app.core;

// Stand-in for Compose UI's SemanticsActions under a renamed holder: the action keys read here.
public final class ActionKeys {
    public static final SemanticsKey onClickKey = new SemanticsKey("OnClick", true);
    public static final SemanticsKey textLayoutKey = new SemanticsKey("GetTextLayoutResult", true);

    private ActionKeys() {
    }
}
