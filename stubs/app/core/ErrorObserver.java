package app.core;

// Stand-in for a renamed library class merged from several small ones (kind picks its role; 10:
// the item hover listener of a CascadingMenuPopup) that keeps the owner it was made with.
public final class ErrorObserver {
    public final int kind;
    public final Object owner;

    public ErrorObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
