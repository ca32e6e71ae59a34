package app.core;

public abstract class FunctionReferenceAdapter extends FunctionReferenceBase {

    /**
     * Unbound reference: NO_RECEIVER fills the receiver, and flags moves to the second argument.
     */
    public FunctionReferenceAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, flags, owner, CallableBase.NO_RECEIVER, name, signature);
    }

    public FunctionReferenceAdapter(int arity, int caller, Class klass, Object receiver, String name, String member) {
        super(arity, caller, klass, receiver, name, member);
    }
}
