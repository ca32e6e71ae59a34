package app.core;

// Stand-in for the LayoutNode constructor under the name ComposeNodeFactory; see NodeConstructor.
public interface ComposeNodeFactory extends NodeConstructor {
}
