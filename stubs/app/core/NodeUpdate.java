package app.core;

// Stand-in for a ComposeUiNode setter under the name NodeUpdate; see NodeSetter.
public interface NodeUpdate extends NodeSetter {
}
