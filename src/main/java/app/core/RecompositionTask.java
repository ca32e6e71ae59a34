/*
 * Two-argument function that, when called with a composer, calls SyncUiKt.searchCard again with
 * the captured owner, block and flags. The second argument is unboxed but does not affect the
 * call.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecompositionTask extends Lambda implements Function2 {

    public final PaddingModifier owner;
    public final Function2 block;
    public final int changed;
    public final int force;

    public RecompositionTask(PaddingModifier listItem, Function2 action, int changed, int force) {
        super(2);
        this.owner = listItem;
        this.block = action;
        this.changed = changed;
        this.force = force;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ComposerState composerState = (ComposerState) composer;

        ((Number) force).intValue();

        // The low bit of changed is forced on before updateChangedFlags processes it; for example,
        // a captured changed of 6 enters as 7.
        int updatedChanged = UnsafeAccess.updateChangedFlags(this.changed | 1);

        int optimizedForce = this.force;
        SyncUiKt.searchCard(this.owner, this.block, composerState, updatedChanged, optimizedForce);
        return Unit.INSTANCE;
    }
}
