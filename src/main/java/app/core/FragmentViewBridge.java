package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * View lookup for a fragment: mode 0 searches the dialog of a dialog fragment,
 * mode 1 has no view.
 */
public final class FragmentViewBridge extends FragmentContainer {
    public final int mode;
    public final BaseFragment owner;

    /* The second parameter only distinguishes this constructor. */
    public FragmentViewBridge(DialogHost owner, FragmentViewBridge unused) {
        super();
        this.mode = 0;
        this.owner = owner;
    }

    public FragmentViewBridge(BaseFragment owner) {
        super();
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public View findView(int id) {
        switch (mode) {
            case 0: {
                // The cast holds because only the first constructor sets mode 0, and it takes a
                // DialogHost.
                Dialog dialog = ((DialogHost) owner).dialog;
                if (dialog != null) {
                    return dialog.findViewById(id);
                }
                // Without a dialog, the lookup yields null instead of throwing.
                return null;
            }
            // Mode 1 always throws, and isVisible always reports false for it.
            case 1: default:
                throw new IllegalStateException(
                        "Fragment " + owner + " does not have a view");
        }
    }

    @Override
    public boolean isVisible() {
        switch (mode) {
            case 0:
                return ((DialogHost) owner).showsDialog;
            case 1: default:
                return false;
        }
    }
}
