package app.core;

import java.util.List;

/** A list screen's state: the entries it shows (ActionState, keyed by value). */
public final class ListUiState {
    public final List items;

    public ListUiState(List items) {
        this.items = items;
    }
}
