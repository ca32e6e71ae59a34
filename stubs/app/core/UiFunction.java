package app.core;

// Stand-in for a ComposeUiNode setter under the name UiFunction; see NodeSetter. The code also
// reads the default (top-start) alignment through this name.
public interface UiFunction extends NodeSetter {
    Alignment defaultAlignment = Alignment.TOP_START;
}
