package app.core;

// Stand-in for Compose runtime's structuralEqualityPolicy() under the name EqualityPolicies.
public final class EqualityPolicies {
    public static final Equivalence structural = Equivalence.STRUCTURAL;

    private EqualityPolicies() {
    }
}
