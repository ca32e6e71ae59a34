package app.core;

import kotlin.jvm.functions.Function2;

// Stand-in for Compose foundation's LazyLayout under a renamed holder: composes every item of the
// provider's content as a plain column (ColumnListScope), under the given modifier.
public final class LazyHost {
    private LazyHost() {
    }

    public static void layout(ItemProvider itemProvider, UiModifier modifier, Object prefetchState, Function2 measurePolicy,
            ComposerState composer, int changed) {
        ListItemProvider provider = (ListItemProvider) itemProvider.invoke();
        ColumnListScope.lazyColumn(modifier, provider.content, composer);
    }
}
