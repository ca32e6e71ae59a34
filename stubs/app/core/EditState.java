package app.core;

// Stand-in for Compose's TextFieldValue under the name EditState: the text (as its annotated
// string) and the selection packed as a TextRange (start in the high 32 bits, end in the low).
// The constructor and copy take Compose's default masks: a set bit keeps the default (new) or
// the current (copy) value of that parameter.
public final class EditState {
    public final Annotated annotated;
    public final long selection;

    public EditState(String text, long selection, int defaults) {
        this(new Annotated(text), (defaults & 2) != 0 ? 0L : selection);
    }

    private EditState(Annotated annotated, long selection) {
        this.annotated = annotated;
        this.selection = selection;
    }

    /** The annotated string, as the code also reads it (annotatedText). */
    public Annotated getAnnotatedText() {
        return annotated;
    }

    public static EditState copy(EditState value, Annotated annotated, long selection, int defaults) {
        return new EditState((defaults & 1) != 0 ? value.annotated : annotated, (defaults & 2) != 0 ? value.selection : selection);
    }

    // The annotated string: here its text only.
    public static final class Annotated {
        public final String text;

        public Annotated(String text) {
            this.text = text;
        }
    }
}
