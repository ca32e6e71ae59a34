/*
 * Recomposition callback that redraws a status block by passing its captured title, enabled,
 * visible and modifier back into ComposeLambdas.render. The composer argument is cast and used
 * directly. The incoming change argument is only dereferenced, so a null there throws.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncStatusContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final UiModifier modifier;
    /**
     * Change flags recorded when this callback was created; invoke reads them but never updates
     * them.
     */
    private final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerState composerState = (ComposerState) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the change flags captured at construction, with the force bit set.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        ComposeLambdas.render(this.title, this.enabled, this.visible, this.modifier, composerState, flags);
        return Unit.INSTANCE;
    }

    public SyncStatusContent(String title, boolean enabled, boolean visible, UiModifier modifier, int changed) {
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.modifier = modifier;
        this.changed = changed;
    }
}
