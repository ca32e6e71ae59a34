package app.core;

public final class ContextCombiner implements ContextKey {
    public final ContextKey left;
    public final Callback1 function;

    public ContextCombiner(ContextKey context, Callback1 function) {
        context.getClass();
        this.function = function;
        // A nested combiner is flattened, so left is never itself a ContextCombiner.
        this.left = context instanceof ContextCombiner ? ((ContextCombiner) context).left : context;
    }
}
