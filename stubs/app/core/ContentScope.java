package app.core;

// Stand-in for a Compose layout scope (the receiver of a content lambda) under the name ContentScope.
// LayoutWeights.INSTANCE, the row scope, is the receiver the stand-in's layouts pass.
public interface ContentScope {
    /** BoxScope.align(alignment): kept on the modifier, not acted on (the views place themselves). */
    default ModifierList align(Object modifier, Object alignment) {
        return ModifierList.of(modifier);
    }
}
