package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose foundation's LazyListItemProviderImpl: the content lambda that fills the list
// scope, and the list's state.
public final class ListItemProvider {
    public final Function1 content;
    public final ListState state;

    public ListItemProvider(Function1 content, ListState state) {
        this.content = content;
        this.state = state;
    }
}
