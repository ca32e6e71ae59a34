package app.core.nodes;

// Stand-in for the renamed library visitor DeferredTask's node half calls: it is told an index and
// a pair of nodes.
public interface NodeVisitor {
    void visit(int index, Node node, Node other);
}
