package app.core;

import android.view.View;

// Stand-in for Compose UI's AndroidViewHolder: an Android view embedded in a layout node.
public class ViewHolderRef {
    public final View view;

    public ViewHolderRef(View view) {
        this.view = view;
    }
}
