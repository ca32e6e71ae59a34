package app.core;

// Stand-in for a renamed library factory (merged class: kind picks what it makes).
public final class DelegateFactory {
    public final int kind;

    public DelegateFactory(int kind) {
        this.kind = kind;
    }
}
