package app.core;

import kotlin.jvm.functions.Function2;

/**
 * The content of the device list's dialogs that ComposeLambda shows (SyncUiKt.composableLambda7
 * and 8, ComposeLambdas.lambda1 to 6). Their bodies are not in the app's sources and nothing shows
 * these dialogs, so composing one fails instead of showing made-up content.
 */
public final class DeviceDialogContent implements Function2 {
    public final int kind;

    public DeviceDialogContent(int kind) {
        this.kind = kind;
    }

    public static ComposableBlock block(int key, int kind) {
        return new ComposableBlock(key, new DeviceDialogContent(kind), false);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        throw new UnsupportedOperationException("Device dialog content " + this.kind + " is not in the app's sources");
    }
}
