package app.core;

// Stand-in for Compose runtime's neverEqualPolicy() under the holder name Policies: every write
// counts as a change.
public final class Policies {
    public static final Equivalence NEVER_EQUAL = StatePolicies.NEVER_EQUAL;

    private Policies() {
    }
}
