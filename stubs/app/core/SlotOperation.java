package app.core;

// Stand-in for Compose runtime's change-list Operation as an executable operation (the code's
// SlotOperation): its argument counts, execute (apply) on the operation's arguments, the applier,
// the slot writer and the remember manager (in this stand-in the composer, which keeps the
// remembered observers), and the name of each object argument. The third constructor argument is
// the default-argument mask the compiled Kotlin constructor passes; a default count is 0 here too.
// The composer stand-in applies its changes as it composes, so nothing queues these operations.
public abstract class SlotOperation {
    public final int intCount;
    public final int objectCount;

    public SlotOperation(int intCount, int objectCount, int defaults) {
        this.intCount = intCount;
        this.objectCount = objectCount;
    }

    public abstract void apply(OperationArgs args, ApplyTarget target, TableWriter writer, ComposerState tracker);

    public String getParamName(int index) {
        return "ObjectParameter(" + index + ")";
    }
}
