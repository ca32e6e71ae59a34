package app.core;

// Stand-in for Compose UI's FocusTargetNode: a node of kind 0x400 with a focus state and whether
// it can take focus.
public class FocusNode extends NodeLink {
    public FocusState focusState = FocusState.Inactive;
    public final Properties properties = new Properties();

    public FocusNode() {
        kindSet = 0x400;
    }

    public FocusState getFocusState() {
        return focusState;
    }

    public Properties getFocusProperties() {
        return properties;
    }

    /** FocusProperties as the search reads them. */
    public static final class Properties {
        public boolean canFocus = true;
    }
}
