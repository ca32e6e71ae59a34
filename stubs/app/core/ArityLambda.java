package app.core;

// Stand-in for Kotlin's kotlin.jvm.internal.Lambda (the base of compiled lambdas, with their
// arity) under the name ArityLambda.
public abstract class ArityLambda extends kotlin.jvm.internal.Lambda {
    protected ArityLambda(int arity) {
        super(arity);
    }
}
