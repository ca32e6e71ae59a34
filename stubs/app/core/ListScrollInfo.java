package app.core;

// Stand-in for Compose foundation's LazyLayoutBeyondBoundsState of a list: the state it reads.
public final class ListScrollInfo {
    public final ListState state;

    public ListScrollInfo(ListState state) {
        this.state = state;
    }
}
