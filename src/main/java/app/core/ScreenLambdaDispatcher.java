package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The content of DeviceUiKt's static composable lambdas of kinds 26 to 28 (settings row, footer, overlay). Their bodies are not
 * in the app's sources and nothing calls them, so invoking one fails instead of showing made-up
 * content.
 */
public final class ScreenLambdaDispatcher implements Function2, Function3 {
    public final int kind;

    public ScreenLambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        throw new UnsupportedOperationException("DeviceUiKt composable block " + kind + " is not in the app's sources");
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        throw new UnsupportedOperationException("DeviceUiKt composable block " + kind + " is not in the app's sources");
    }
}
