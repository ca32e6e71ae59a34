/*
 * Reruns one of two ComposeHelpers composables with its stored single argument. The kind picks
 * which composable runs and the type arg is cast to.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart blocks of ComposeHelpers' composables taking one argument: kind 4 DeliveryPrompt, kind 8 MessageBanner(modifier). */
public final class IndexedRestarter implements Function2<Object, Object, Object> {
    private final int changed;
    private final int kind;
    private final Object arg;

    public IndexedRestarter(int changed, int kind, Object arg) {
        this.changed = changed;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The flags are computed once, with bit 0 forced, before the switch, and either composable
        // gets the same value.
        int flags = UnsafeAccess.updateChangedFlags(changed | 1);
        switch (kind) {
            case 4:
                // A wrong argument type fails here with a ClassCastException.
                ComposeHelpers.DeliveryPrompt((PolicySheetState) arg, (ComposerState) composer, flags);
                break;
            case 8:
                ComposeHelpers.MessageBanner((LayoutModifier) arg, (ComposerState) composer, flags);
                break;
            default:
                // Any kind other than 4 or 8 throws, because no composable matches it.
                throw new IllegalStateException("Unknown IndexedRestarter kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
