package app.core;

// Stand-in for a ComposeUiNode setter under the name SetterRef; see NodeSetter.
public interface SetterRef extends NodeSetter {
}
