package app.core;

// Stand-in for Compose UI's SemanticsPropertyKey: a named key of a semantics configuration;
// accessibilityRelevant marks keys that make a node count for accessibility.
public final class SemanticsKey {
    public final String name;
    public final boolean accessibilityRelevant;

    public SemanticsKey(String name, boolean accessibilityRelevant) {
        this.name = name;
        this.accessibilityRelevant = accessibilityRelevant;
    }

    @Override
    public String toString() {
        return "SemanticsPropertyKey: " + name;
    }
}
