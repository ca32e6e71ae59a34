package app.core;

import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.CallableReference;

public final class ReflectiveFunctionRef
        extends CallableRefBase implements ReflectedCallable, Function2 {
    /**
     * Created with no bound receiver and flags 0.
     */
    public ReflectiveFunctionRef(Class owner, String name, String descriptor) {
        super(CallableReference.NO_RECEIVER, owner, name, descriptor, 0);
    }

    public final void callReflected() {
        ((ReflectiveFunctionRef) getReflected()).callReflected();
    }

    @Override
    public final ReflectedElement computeReflected() {
        Objects.requireNonNull(ReflectionHolder.FACTORY);
        return this;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        callReflected();
        throw null;
    }
}
