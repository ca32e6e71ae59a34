package app.core;

import android.app.Dialog;
import android.content.Context;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose UI's DialogWrapper: the platform Dialog a composable dialog shows in, with
// its properties and the dismiss request it makes (back press or a touch outside, as the
// properties allow).
public class DialogWrapper extends Dialog {
    public Function0 onDismissRequest;
    public Object properties;

    public DialogWrapper(Context context, Function0 onDismissRequest, Object properties) {
        super(context);
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
        setOnCancelListener(d -> {
            if (this.onDismissRequest != null) {
                this.onDismissRequest.invoke();
            }
        });
    }
}
