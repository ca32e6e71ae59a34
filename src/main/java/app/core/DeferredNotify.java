/*
 * Zero-argument callback that posts the stored message to the owner's sink, cast to MessageSink,
 * only if its enabled flag was true at construction. It returns Unit, and a false flag makes it do
 * nothing.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DeferredNotify extends Lambda implements Function0 {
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
