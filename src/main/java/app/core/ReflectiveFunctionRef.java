/*
 * Kotlin callable reference to a named member of owner, identified by name and descriptor, with no
 * bound receiver. It also acts as the reflected KCallable for itself.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KCallable;

public final class ReflectiveFunctionRef
        extends CallableReference implements KCallable, Function2 {
    /**
     * Created with no bound receiver and flags 0, so not top-level.
     */
    public ReflectiveFunctionRef(Class owner, String name, String descriptor) {
        super(CallableReference.NO_RECEIVER, owner, name, descriptor, false);
    }

    public final void callReflected() {
        ((ReflectiveFunctionRef) getReflected()).callReflected();
    }

    /**
     * Returning this makes getReflected() yield this same reference instead of a separate
     * KCallable.
     */
    @Override
    public final KCallable computeReflected() {
        return this;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        callReflected();
        throw null;
    }
}
