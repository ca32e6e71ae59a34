package app.core;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public abstract class FunctionReferenceAdapter extends FunctionReference {

    /**
     * Unbound reference: NO_RECEIVER fills the receiver, and flags goes last, where
     * FunctionReference takes it.
     */
    public FunctionReferenceAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public FunctionReferenceAdapter(int arity, int caller, Class klass, Object receiver, String name, String member) {
        super(arity, receiver, klass, name, member, caller);
    }
}
