package app.core;

// Stand-in for Compose runtime's SlotWriter as a change list's operation drives it: an insert
// (beginEdit/endEdit) at the writer's current position in its table, and moveTo (moveFrom), which
// takes the group at an index out of another table and inserts it there, its anchors going with
// it. As in Compose, a group is moved in only between beginEdit and endEdit.
public final class TableWriter {
    final AnchorTable table;
    int current;
    private int edits;

    public TableWriter(AnchorTable table) {
        this.table = table;
    }

    public void beginEdit() {
        edits++;
    }

    public void endEdit() {
        edits--;
    }

    public void moveTo(AnchorTable from, int index) {
        if (edits <= 0) {
            throw new IllegalStateException("moveTo outside an insert");
        }
        table.groups.add(current++, from.groups.remove(index));
    }
}
