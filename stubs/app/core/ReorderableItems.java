package app.core;

import kotlin.Unit;

// Stand-in for the Reorderable library's ReorderableCollectionItem under the name
// ReorderableItems: a box carrying the item's modifier, whose content gets a scope for its drag
// handle and whether the item is being dragged.
public final class ReorderableItems {
    private ReorderableItems() {
    }

    /** The scope a reorderable item's content gets: its list state, key and whether it may be dragged. */
    public static final class HandleScope {
        public final ReorderState state;
        public final Object key;
        public final boolean enabled;

        HandleScope(ReorderState state, Object key, boolean enabled) {
            this.state = state;
            this.key = key;
            this.enabled = enabled;
        }
    }

    public static void itemContent(ReorderState state, Object key, Object modifier, boolean enabled, boolean dragging,
            ItemContent content, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1301);
        HandleScope scope = new HandleScope(state, key, enabled);
        ViewNodes.layout(composer, AxisPolicy.box(null), modifier, (c, flags) -> {
            content.invoke(scope, dragging, c, 0);
            return Unit.INSTANCE;
        });
        composer.endReplaceGroup();
    }
}
