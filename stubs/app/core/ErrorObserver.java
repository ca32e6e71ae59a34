package app.core;

import androidx.lifecycle.Observer;

// Stand-in for a renamed library class merged from several small ones (kind picks its role; 10:
// the item hover listener of a CascadingMenuPopup; 14: JsonCodec's pool) that keeps the owner it was
// made with.
// Kind 8: BiometricFragment's observer of help messages, which only the fingerprint dialog shows;
// with the platform prompt it clears them.
public final class ErrorObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;

    public ErrorObserver(int kind) {
        this(kind, null);
    }

    public ErrorObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object changed) {
        if (kind == 8 && changed != null) {
            ((BiometricFragment) owner).viewModel.alertState.setValue(null);
        }
    }
}
