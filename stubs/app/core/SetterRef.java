package app.core;

// Stand-in for a ComposeUiNode setter under the name SetterRef; see NodeSetter.
public interface SetterRef extends NodeSetter {
    /** The alignment Arrangement.spacedBy passes on for the settings rows' columns (top). */
    SetterRef spacedAlignment = Alignment.TOP_START;
}
