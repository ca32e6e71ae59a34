package app.core;

// Stand-in for Compose runtime's StructuralEqualityPolicy object.
public final class StructuralEquivalence {
    public static final Equivalence INSTANCE = Equivalence.STRUCTURAL;

    private StructuralEquivalence() {
    }
}
