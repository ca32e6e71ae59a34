package app.core.nodes;

// Stand-in for the renamed library callback DeferredTask's node half is: it is handed a visitor
// (a NodeVisitor) and calls it.
public interface Callback {
    void invoke(Object visitor);
}
