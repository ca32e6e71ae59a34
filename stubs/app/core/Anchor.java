package app.core;

// Stand-in for Compose runtime's slot-table Anchor: a mark on one group that stays with the group
// when it moves, so its index can be found again in the table that holds it.
public final class Anchor {
    final Object group;

    public Anchor(Object group) {
        this.group = group;
    }
}
