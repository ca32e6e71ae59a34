package app.core;

// Stand-in for the result of a dialog's disposable effect under the name DisposeAction (kind 9):
// when the dialog leaves the composition it is dismissed.
public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    private final DialogWrapper dialog;

    public DisposeAction(int kind, DialogWrapper dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void dispose() {
        dialog.dismiss();
    }
}
