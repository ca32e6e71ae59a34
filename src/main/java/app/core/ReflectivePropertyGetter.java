/*
 * Acts as a zero-argument Kotlin property reference bound to a receiver. invoke and get return a
 * value picked by kind, and computeReflected hands the reference to Reflection.property0 to build
 * its reflective form.
 */
package app.core;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public final class ReflectivePropertyGetter extends PropertyReference0 implements KProperty0 {
    public final int kind;

    public ReflectivePropertyGetter(int flags, int kind2, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind2;
    }

    @Override
    public final KCallable computeReflected() {
        return Reflection.property0(this);
    }

    @Override
    public final Object get() {
        // Kind 3 reports the receiver's class name; every other kind reads the state's value.
        switch (kind) {
            case 0:
                // Every kind except 3 casts the receiver to StateValue, so a receiver of any other
                // type throws ClassCastException.
                return ((StateValue) receiver).getValue();
            case 1:
                return ((StateValue) receiver).getValue();
            case 2:
                return ((StateValue) receiver).getValue();
            case 3:
                return receiver.getClass().getSimpleName();
            case 4:
                return ((StateValue) receiver).getValue();
            default:
                return ((StateValue) receiver).getValue();
        }
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
