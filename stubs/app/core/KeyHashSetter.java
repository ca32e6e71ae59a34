package app.core;

// Stand-in for a ComposeUiNode setter under the name KeyHashSetter; see NodeSetter.
public interface KeyHashSetter extends NodeSetter {
}
