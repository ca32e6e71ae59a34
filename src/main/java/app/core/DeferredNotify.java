package app.core;

import kotlin.jvm.functions.Function0;

public final class DeferredNotify extends LambdaBase implements Function0 {
    public final boolean enabled;
    public final Owner owner;
    public final String message;

    public DeferredNotify(boolean z, Owner owner, String str) {
        super(0);
        this.enabled = z;
        this.owner = owner;
        this.message = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        if (this.enabled) {
            ((MessageSink) this.owner.sink).post(this.message);
        }
        return unit;
    }
}
