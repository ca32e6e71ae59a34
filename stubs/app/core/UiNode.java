package app.core;

// Stand-in for Compose UI's ComposeUiNode under the name UiNode: its companion, whose setters and
// constructor the code reads from ComposeNodes.
public final class UiNode {
    public static final UiNode companion = new UiNode();

    private UiNode() {
    }

    /** The same companion under the name the room access card reads. */
    public static final UiNode COMPANION = companion;
}
