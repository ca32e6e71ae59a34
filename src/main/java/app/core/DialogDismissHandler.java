/*
 * Forwards a dialog's dismissal to its owner, passing the owner's current dialog and doing nothing
 * when that is null; the DialogInterface argument is not read.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final DialogHost owner;

    public DialogDismissHandler(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogHost host = this.owner;
        Dialog dialog = host.dialog;
        if (dialog != null) {
            host.onDismiss(dialog);
        }
    }
}
