package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's semantics action lambdas under the name ActionLambda: kind 4 runs the
// action and answers true (handled); see ActionFunction.
public final class ActionLambda extends ActionFunction {
    public ActionLambda(int kind, Function0<?> action) {
        super(kind, action);
    }
}
