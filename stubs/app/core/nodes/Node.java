package app.core.nodes;

// Stand-in for the renamed library node DeferredTask's node half hands a visitor (no member of it
// is called here).
public interface Node {
}
