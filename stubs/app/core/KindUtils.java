package app.core;

// Stand-in for Compose runtime's Updater.set under the name KindUtils; see NodeSetters.
public final class KindUtils {
    public static void updateNode(ComposerState composer, Object setter, Object value) {
        NodeSetters.set(composer, setter, value);
    }

    private KindUtils() {
    }

    /** Modifier.scrollable(state, orientation, enabled, flingBehavior, interactionSource, ...): the
     *  stand-in list does not scroll, so the modifier is passed on as it is. */
    public static UiModifier scrollableList(UiModifier modifier, Object state, Object orientation, boolean enabled,
            Object flingBehavior, Object interactionSource, Object bringIntoView, ComposerState composer, int changed) {
        return modifier;
    }
}
