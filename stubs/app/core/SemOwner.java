package app.core;

// Stand-in for Compose UI's SemanticsOwner: the root of a semantics tree.
public class SemOwner {
    private final SemNode root;

    public SemOwner(SemNode root) {
        this.root = root;
    }

    public SemNode rootNode() {
        return root;
    }
}
