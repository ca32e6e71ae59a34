/*
 * Holds the arguments of one DeviceUiKt.DialogHost call so that, when invoked with a composer, it
 * calls DialogHost again with the same dismiss callback, popup settings, anchor and content.
 */
package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of DeviceUiKt.DialogHost.
 */
public final class DialogHostRestart implements Function2 {
    public final Function0 onDismiss;
    public final PopupSettings settings;
    public final AnchorProvider anchor;
    public final ComposableBlock content;
    public final int changed;
    public final int kind;

    public DialogHostRestart(Function0 onDismiss, PopupSettings settings, AnchorProvider anchor, ComposableBlock content, int changed, int kind) {
        this.onDismiss = onDismiss;
        this.settings = settings;
        this.anchor = anchor;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposerState c = (ComposerState) composer;
        // The flags come from the stored changed value with its lowest bit set, not from the
        // invoke argument, which is not read.
        int flags = UnsafeAccess.updateChangedFlags(this.changed | 1);
        DeviceUiKt.DialogHost(this.onDismiss, this.settings, this.anchor, this.content, c, flags);
        return Unit.INSTANCE;
    }
}
