package app.core;

import kotlin.jvm.functions.Function3;

// Stand-in for a merged lambda class of Compose animation under the name SpecFunction; kind 0 is
// Crossfade's transitionSpec block { animationSpec }: for any segment it gives the spec it holds.
public final class SpecFunction implements Function3<Object, Object, Object, Object> {
    private final int kind;
    private final Object spec;

    public SpecFunction(int kind, Object spec) {
        this.kind = kind;
        this.spec = spec;
    }

    @Override
    public Object invoke(Object segment, Object composer, Object changed) {
        if (kind != 0) {
            throw new IllegalStateException("SpecFunction kind " + kind + " is not joined");
        }
        return spec;
    }
}
