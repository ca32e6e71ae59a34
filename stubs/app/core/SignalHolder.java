package app.core;

// Stand-in for a renamed library class merged from several small ones (kind picks its role; 14:
// the Android platform delegate of PlatformBridge) that keeps the owner it was made with.
public final class SignalHolder implements PlatformDelegate {
    public final int kind;
    public final Object owner;

    public SignalHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
