package app.core;

// Stand-in for Compose UI's DelegatingNode: a node whose kinds come from the chain of delegates
// starting at delegate (linked by child).
public class DelegatingNode extends NodeLink {
    public NodeLink delegate;
}
