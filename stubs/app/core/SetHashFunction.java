package app.core;

// Stand-in for a ComposeUiNode setter under the name SetHashFunction; see NodeSetter.
public interface SetHashFunction extends NodeSetter {
}
