package app.core;

// Stand-in for the LayoutNode constructor under the name NodeFactory; see NodeConstructor.
public interface NodeFactory extends NodeConstructor {
}
