package app.core;

// Stand-in for Compose runtime's SnapshotApplyResult. Writes on this stand-in's one global frame
// never conflict, so applying a snapshot only succeeds.
public final class OperationResult {
    public static final OperationResult SUCCESS = new OperationResult();

    private OperationResult() {
    }
}
