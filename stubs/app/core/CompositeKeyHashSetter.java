package app.core;

// Stand-in for a ComposeUiNode setter under the name CompositeKeyHashSetter; see NodeSetter.
public interface CompositeKeyHashSetter extends NodeSetter {
}
