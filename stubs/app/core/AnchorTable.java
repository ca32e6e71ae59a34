package app.core;

import java.util.ArrayList;

// Stand-in for Compose runtime's SlotTable as a change list's operation reads it (a table of
// groups, such as the insert table a group is moved from): its groups in order, and the index of
// the group an anchor marks (-1 when the group is not in this table).
public final class AnchorTable {
    final ArrayList<Object> groups = new ArrayList<>();

    public int indexOf(Anchor anchor) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) == anchor.group) {
                return i;
            }
        }
        return -1;
    }
}
