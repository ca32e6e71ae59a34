package app.core;

// Stand-in for the value a Compose state holder keeps, under the name StateItem: an item by its
// id (a write of a new item always notifies, under the never-equal policy).
public final class StateItem {
    public final int id;

    public StateItem(int id) {
        this.id = id;
    }
}
