package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method without arguments (Kotlin's receiver::method), one class for the
 * references the Link screen remembers, its body chosen by kind: 3 is RoomManager.acknowledgeKick,
 * 4 RoomManager.acknowledgeBan.
 */
public final class MemberReference extends FunctionReferenceImpl implements Function0 {
    private final int kind;

    public MemberReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                ((RoomManager) receiver).acknowledgeKick();
                return Unit.INSTANCE;
            case 4:
                ((RoomManager) receiver).acknowledgeBan();
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("member reference " + kind + " is not in the app's sources");
        }
    }
}
