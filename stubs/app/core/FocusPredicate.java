package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for the (FocusTargetNode) -> Boolean block a one-dimensional focus search offers each
// candidate to.
public interface FocusPredicate extends Function1<Object, Object> {
}
