package app.core;

// Stand-in for Kotlin's kotlin.jvm.internal.Lambda (the base of compiled lambdas, with their
// arity) under the name BaseLambda.
public abstract class BaseLambda extends kotlin.jvm.internal.Lambda {
    protected BaseLambda(int arity) {
        super(arity);
    }
}
