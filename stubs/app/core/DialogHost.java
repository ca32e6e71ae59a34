package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

// Stand-in for androidx DialogFragment (renamed library internal): the dialog it shows, whether it
// shows one, and its dismiss callback.
public class DialogHost extends BaseFragment {
    public Dialog dialog;
    public boolean showsDialog = true;
    public boolean dismissed;

    public void onDismiss(DialogInterface dialogInterface) {
        this.dismissed = true;
    }
}
