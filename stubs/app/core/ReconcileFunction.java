package app.core;

// Stand-in for a ComposeUiNode setter under the name ReconcileFunction; see NodeSetter.
public interface ReconcileFunction extends NodeSetter {
}
