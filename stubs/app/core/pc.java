package app.core;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the obfuscated holder pc: s is Compose runtime's LaunchedEffect(key, block) (see
 * ComposeRuntime.launchedEffect); m, n and o are the rooms debug screen's composable singletons
 * (RoomScreenLambda): the back button's icon, the Leave label and the owner's Bans label.
 */
public final class pc {
    public static final bf0 m = new Content(null);
    public static final bf0 n = new Content("Leave");
    public static final bf0 o = new Content("Bans");

    public static void s(ComposerState composer, Function2 block, Object key) {
        ComposeRuntime.launchedEffect(composer, block, key);
    }

    /** A label, or with none the back arrow icon, as composable content (composer, changed). */
    private static final class Content implements bf0 {
        private final String label;

        Content(String label) {
            this.label = label;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            if (label == null) {
                MaterialViews.icon(null, "Back", null, (ComposerState) composer);
            } else {
                TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (ComposerState) composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * kotlinx.coroutines' configureSharing (Share.kt, as stateIn runs it) for a flow that is not a
     * channel flow (nothing to fuse): the upstream as it is, in no added context.
     */
    public static r05 J(kotlinx.coroutines.flow.Flow upstream, int replay) {
        return new r05(upstream, EmptyCoroutineContext.INSTANCE);
    }

    private pc() {
    }
}
