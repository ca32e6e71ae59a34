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
}
