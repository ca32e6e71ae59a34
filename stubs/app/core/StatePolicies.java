package app.core;

// Stand-in for Compose runtime's snapshot mutation policies: structural equality (the default),
// referential equality and never-equal.
public final class StatePolicies {
    public static final Equivalence STRUCTURAL = Equivalence.STRUCTURAL;
    public static final Equivalence REFERENTIAL = Equivalence.REFERENTIAL;
    public static final Equivalence NEVER_EQUAL = Equivalence.NEVER_EQUAL;
    public static final Equivalence DEFAULT = STRUCTURAL;
    public static final Equivalence defaultPolicy = STRUCTURAL;

    private StatePolicies() {
    }

    /** OutlinedTextFieldDefaults.colors(...): kept, not drawn. */
    public static FieldColors fieldColors(long focusedText, long unfocusedText, long focusedBorder, long cursor, long unfocusedBorder,
            long focusedLabel, long unfocusedLabel, ComposerState composer, int changed) {
        return new FieldColors(new long[] {focusedText, unfocusedText, focusedBorder, cursor, unfocusedBorder, focusedLabel, unfocusedLabel});
    }
}
