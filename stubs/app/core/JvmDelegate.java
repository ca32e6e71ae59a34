package app.core;

// Stand-in for a renamed library platform delegate (merged class: kind picks its role) that keeps
// the factory it was made with.
public final class JvmDelegate implements PlatformDelegate {
    public final int kind;
    public final Object owner;

    public JvmDelegate(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
