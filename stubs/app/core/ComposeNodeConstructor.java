package app.core;

// Stand-in for the LayoutNode constructor under the name ComposeNodeConstructor; see NodeConstructor.
public interface ComposeNodeConstructor extends NodeConstructor {
}
