package app.core;

// Stand-in for Compose foundation's TextFieldPreparedSelection: the text and selection (a packed
// TextRange: start in the high 32 bits, end in the low) a key command works on, starting from the
// field's value. The offset mapping and text layout it is given are kept; the stand-in has no layout.
public final class EditBuffer {
    public EditState.Annotated text;
    public long selection;
    public final Object offsetMapping;
    public final Object layout;
    public final TextFieldStateFlow state;

    public EditBuffer(EditState value, Object offsetMapping, Object layout, TextFieldStateFlow state) {
        this.text = value.annotated;
        this.selection = value.selection;
        this.offsetMapping = offsetMapping;
        this.layout = layout;
        this.state = state;
    }

    static long range(int start, int end) {
        return (((long) start) << 32) | (end & 0xFFFFFFFFL);
    }
}
