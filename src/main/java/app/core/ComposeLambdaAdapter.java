package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kinds 15 to 20: the content of ComposeHelpersKt's static lambdas composableLambdaG, J, K, L, M
 * and O. Their bodies are not in the app's sources and nothing reads those holders, so invoking
 * one fails instead of showing made-up content.
 */
public final class ComposeLambdaAdapter implements Function2, Function3 {
    public final int kind;

    public ComposeLambdaAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        throw new UnsupportedOperationException("ComposeHelpersKt composable block " + kind + " is not in the app's sources");
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        throw new UnsupportedOperationException("ComposeHelpersKt composable block " + kind + " is not in the app's sources");
    }
}
