package app.core;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;

// Stand-in for a renamed library class merged from several small ones (kind picks its role; 14:
// the Android platform delegate of PlatformBridge) that keeps the owner it was made with.
// Kind 7: androidx.biometric's CancellationSignalProvider, holding the signal in value. Kind 6:
// BiometricFragment's observer of a failed attempt, which tells the app's callback and clears it.
public final class SignalHolder implements PlatformDelegate, Observer<Object> {
    public final int kind;
    public final Object owner;
    public Object value;

    public SignalHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public SignalHolder(int kind) {
        this(kind, null);
    }

    @Override
    public void onChanged(Object changed) {
        if (kind != 6 || !Boolean.TRUE.equals(changed)) {
            return;
        }
        BiometricFragment fragment = (BiometricFragment) owner;
        ObservableViewModel viewModel = fragment.viewModel;
        if (viewModel.awaitingResult) {
            AuthCallback callback = viewModel.clientCallback;
            Executor executor = viewModel.executor;
            if (executor == null) {
                executor = new MainExecutor(1);
            }
            if (callback != null) {
                executor.execute(callback::onAuthenticationFailed);
            }
        }
        viewModel.loadingEvent.setValue(Boolean.FALSE);
    }
}
