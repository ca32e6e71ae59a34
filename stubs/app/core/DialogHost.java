package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

// Stand-in for androidx DialogFragment's dialog holder (renamed library internal): the dialog it
// shows and its dismiss callback.
public class DialogHost {
    public Dialog dialog;
    public boolean dismissed;

    public void onDismiss(DialogInterface dialogInterface) {
        this.dismissed = true;
    }
}
