package app.core;

// Stand-in for Compose foundation's LazyColumn under the obfuscated holder us4, in its compiled
// argument order (changed, defaults, modifier, verticalArrangement, composer, state, content,
// contentPadding, horizontalAlignment, flingBehavior, reverseLayout): a plain column of the items
// the content adds; see ColumnListScope.
public final class us4 {
    @SuppressWarnings("unchecked")
    public static void k(int changed, int defaults, Object modifier, Object verticalArrangement, ComposerState composer, Object state,
            zk1 content, Object contentPadding, Object horizontalAlignment, Object flingBehavior, boolean reverseLayout) {
        ColumnListScope.lazyColumn(modifier, content, composer);
    }

    private us4() {
    }
}
