/*
 * Re-invokes one of two two-argument composables when Compose restarts their group, passing back
 * the arguments and mask captured at first composition. The kind chooses the composable, and with
 * it how first and second are cast.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart blocks of ComposeHelpers' two-argument composables: kind 9 ShowSheet, kind 10 PolicyWebView. */
public final class DualRestarter implements Function2<Object, Object, Object> {
    private final int changed;
    private final int kind;
    private final Object first;
    private final Object second;

    public DualRestarter(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object composer, Object force) {
        // The stored changed mask has its low bit set before updateChangedFlags. The force
        // argument is not read, and the composer argument is cast to ComposerState.
        int flags = UnsafeAccess.updateChangedFlags(changed | 1);
        switch (kind) {
            case 9:
                ComposeHelpers.ShowSheet((PolicyDocument) first, (Function0<Unit>) second, (ComposerState) composer, flags);
                break;
            case 10:
                ComposeHelpers.PolicyWebView((PolicyDocument) first, (LayoutModifier) second, (ComposerState) composer, flags);
                break;
            default:
                // Any kind other than 9 or 10 fails here, on restart, and not when the restarter
                // is built.
                throw new IllegalStateException("Unknown DualRestarter kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
