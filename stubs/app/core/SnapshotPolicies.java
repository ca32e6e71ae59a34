package app.core;

// Stand-in for Compose runtime's structuralEqualityPolicy() as a SnapshotPolicy.
public final class SnapshotPolicies {
    public static final SnapshotPolicy StructuralEquality = (a, b) -> java.util.Objects.equals(a, b);
    public static final SnapshotPolicy structuralEquality = StructuralEquality;
    public static final SnapshotPolicy DEFAULT = StructuralEquality;

    private SnapshotPolicies() {
    }
}
