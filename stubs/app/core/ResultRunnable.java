package app.core;

// Stand-in for a renamed library runnable (merged lambda class: kind picks the job).
// Kind 7 finishes a MainThreadTask on the main thread.
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final boolean flag;

    public ResultRunnable(int kind, Object owner, Object value, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((MainThreadTask) owner).state = 3;
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
