package app.core;

// Stand-in for a renamed holder of Compose defaults: structuralEqualityPolicy(),
// VisualTransformation.None and OutlinedTextFieldDefaults.colors(...) (the colours kept, not drawn).
public final class UiDefaults {
    public static final SnapshotPolicy STRUCTURAL_POLICY = SnapshotPolicies.DEFAULT;
    public static final Object NO_TRANSFORMATION = new Object() {
        @Override
        public String toString() {
            return "VisualTransformation.None";
        }
    };

    /** focused/unfocused text, focused/unfocused border's accent, outline, label and placeholder colours. */
    public static FieldColors textFieldColors(long focusedText, long unfocusedText, long cursor, long focusedBorder, long unfocusedBorder,
            long label, long placeholder, ComposerState composer, int changed) {
        return new FieldColors(new long[] {focusedText, unfocusedText, cursor, focusedBorder, unfocusedBorder, label, placeholder});
    }

    private UiDefaults() {
    }
}
