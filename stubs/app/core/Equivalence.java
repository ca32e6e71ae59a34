package app.core;

// Stand-in for Compose runtime's SnapshotMutationPolicy: decides whether a written value counts
// as a change that recomposes the state's readers.
public interface Equivalence {
    boolean equivalent(Object a, Object b);

    /** structuralEqualityPolicy(): equal values are no change. */
    Equivalence STRUCTURAL = (a, b) -> java.util.Objects.equals(a, b);
    /** referentialEqualityPolicy(): only the same object is no change. */
    Equivalence REFERENTIAL = (a, b) -> a == b;
    /** neverEqualPolicy(): every write is a change. */
    Equivalence NEVER_EQUAL = (a, b) -> false;
}
