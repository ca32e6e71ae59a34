package app.core;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;

// Stand-in for androidx.biometric's fragment observers (merged, renamed library lambdas): kind 0
// delivers a successful result to the app and dismisses the prompt; kind 1 answers a negative
// button press with error 13 and dismisses.
public final class PromptObserver implements Observer<Object> {
    public final BiometricFragment fragment;
    public final int kind;

    public PromptObserver(BiometricFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ObservableViewModel viewModel = fragment.viewModel;
        if (kind == 0) {
            if (value == null) {
                return;
            }
            fragment.logDeviceInfo();
            if (!viewModel.confirmingDeviceCredential && viewModel.awaitingResult) {
                viewModel.awaitingResult = false;
                Executor executor = viewModel.executor;
                if (executor == null) {
                    executor = new MainExecutor(1);
                }
                executor.execute(new ResultRunnable(3, fragment, value, false));
            }
            fragment.dismissDialogAndDelay();
            viewModel.successFlow.setValue(null);
            return;
        }
        if (Boolean.TRUE.equals(value)) {
            fragment.sendError(13, "");
            fragment.cancelAuthentication(2);
            viewModel.loadingStateFlow.setValue(Boolean.FALSE);
        }
    }
}
