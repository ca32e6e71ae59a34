package app.core;

import android.content.Context;
import android.content.DialogInterface;

// Stand-in for appcompat's AlertController.AlertParams (renamed library internal): what an alert
// dialog shows, gathered by DialogBuilder before the dialog is made.
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
