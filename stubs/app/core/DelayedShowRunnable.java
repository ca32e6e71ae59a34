package app.core;

// Stand-in for androidx.biometric's delayed runnables (merged, renamed library classes): kind 1
// stops delaying the prompt, kind 2 stops ignoring cancel requests.
public final class DelayedShowRunnable implements Runnable {
    public final ObservableViewModel viewModel;
    public final int kind;

    public DelayedShowRunnable(ObservableViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            viewModel.delayingPrompt = false;
        } else {
            viewModel.ignoringCancel = false;
        }
    }
}
