package app.core;

// Stand-in for Compose UI's ComposeUiNode.Companion, whose members live in ComposeNodeOps.
public final class ComposeNodeCompanion {
    public static final ComposeNodeCompanion INSTANCE = new ComposeNodeCompanion();

    private ComposeNodeCompanion() {
    }
}
