package app.core;

/**
 * What the policy sheet shows: the selected policy page, and whether the sheet is open. Both are
 * states, so the prompt recomposes when either changes.
 */
public final class PolicySheetState {
    public final SnapshotMutableState selectedPolicy = new SnapshotMutableState(null, null);
    public final SnapshotMutableState visible = new SnapshotMutableState(Boolean.FALSE, null);

    /** Opens the sheet on the given page. */
    public void show(PolicyDocument document) {
        selectedPolicy.setValue(document);
        visible.setValue(Boolean.TRUE);
    }
}
