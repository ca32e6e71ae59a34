package app.core;

// Stand-in for a ComposeUiNode setter under the name SetterBlock; see NodeSetter.
public interface SetterBlock extends NodeSetter {
    /** Alignment.Top as Arrangement.spacedBy takes it. */
    Alignment alignTop = Alignment.TOP_CENTER;
}
