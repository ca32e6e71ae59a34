package app.core;

// Stand-in for a ComposeUiNode setter under the name SetterBlock; see NodeSetter.
public interface SetterBlock extends NodeSetter {
}
