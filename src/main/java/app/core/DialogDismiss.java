package app.core;

import com.segaiteam.sync.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The account dialog's dismiss button (kind 0): a "Cancel" text button that sets the dialog's flag
 * back to false. Taken as a plain composable (composer, changed) or with a scope first.
 */
public final class DialogDismiss implements Function2, Function3 {
    public final MutableValue showDialog;
    public final int kind;

    public DialogDismiss(MutableValue showDialog, int kind) {
        this.showDialog = showDialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ComposerState composer = (ComposerState) composerObj;
        int changed = (Integer) changedObj;
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        MutableValue showDialog = this.showDialog;
        Function0 close = () -> {
            showDialog.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        };
        DeviceWidgets.textButton(close, null, false, null, null, null,
                new AccountLabels(StringResources.get(R.string.common_cancel, composer)), composer, 805306368, 510);
        return Unit.INSTANCE;
    }
}
