package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a view model's no-argument method (the account sheet's buttons and the
 * provider page's start and finish), kind naming the method: 11 and 15 retryIdentity, 12 and 16
 * providerStarted, 13 and 17 providerFinished, 14 and 18 cancel; 11-14 on PassAuthViewModel,
 * 15-18 on RoomAccessViewModel.
 */
public final class BoundMethodRef extends FunctionReferenceImpl implements Function0 {
    private final int kind;

    public BoundMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 11:
                ((PassAuthViewModel) this.receiver).retryIdentity();
                break;
            case 12:
                ((PassAuthViewModel) this.receiver).providerStarted();
                break;
            case 13:
                ((PassAuthViewModel) this.receiver).providerFinished();
                break;
            case 14:
                ((PassAuthViewModel) this.receiver).cancel();
                break;
            case 15:
                ((RoomAccessViewModel) this.receiver).retryIdentity();
                break;
            case 16:
                ((RoomAccessViewModel) this.receiver).providerStarted();
                break;
            case 17:
                ((RoomAccessViewModel) this.receiver).providerFinished();
                break;
            case 18:
                ((RoomAccessViewModel) this.receiver).cancel();
                break;
            default:
                throw new IllegalStateException("Unknown BoundMethodRef kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
