package app.core;

import android.content.Context;
import android.view.MenuInflater;

// Stand-in for appcompat's SupportMenuInflater (renamed): the platform menu inflater.
public class ContextMenuInflater extends MenuInflater {
    public ContextMenuInflater(Context context) {
        super(context);
    }
}
