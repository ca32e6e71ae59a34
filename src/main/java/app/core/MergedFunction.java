package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of DataBridgeController's device session (kind 6): the app's BleScanner, made
 * from the bridge's application context.
 */
public final class MergedFunction implements Function0 {
    public final int kind;
    public final DataBridgeController owner;

    public MergedFunction(int kind, DataBridgeController owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return BleScanner.Companion.from(this.owner.appContext);
    }
}
