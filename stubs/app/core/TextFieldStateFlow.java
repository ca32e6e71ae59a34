package app.core;

// Stand-in for Compose foundation's TextPreparedSelectionState: value is the x position kept for
// moving the cursor up and down (cachedX); a typed character resets it.
public final class TextFieldStateFlow {
    public Float value;
}
