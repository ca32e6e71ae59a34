package app.core;

import android.app.AlertDialog;
import android.content.Context;

// Stand-in for appcompat's AlertDialog.Builder (renamed library class): collects the title,
// message and positive button in params and makes a platform AlertDialog from them.
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        builder.setTitle(params.title);
        builder.setMessage(params.message);
        if (params.positiveButtonText != null) {
            builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        }
        return builder.create();
    }
}
