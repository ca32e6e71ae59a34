package app.core;

// Stand-in for Compose foundation's LazyLayoutSemanticState of a list: the state it reports on.
public final class ListSemanticsState {
    public final ListState state;

    public ListSemanticsState(ListState state) {
        this.state = state;
    }
}
