package app.core;

// Stand-in for a renamed library base class whose instances carry a type tag.
public abstract class TypedNode {
    public final int type;

    public TypedNode(int type) {
        this.type = type;
    }
}
