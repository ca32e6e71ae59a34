package app.core;

import kotlin.jvm.internal.Ref;

// Stand-in for kotlinx serialization's element consumer lambdas (merged class: kind picks the
// job). Kind 14 stores the encoded root element into an ObjectRef.
public final class ElementConsumer {
    public final int kind;
    public final Object target;

    public ElementConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void accept(Object element) {
        if (kind != 14) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        ((Ref.ObjectRef) target).element = element;
    }
}
