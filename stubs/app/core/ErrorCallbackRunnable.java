package app.core;

// Stand-in for androidx.biometric's error delivery runnable (renamed library class): tells the
// app's callback of the error.
public final class ErrorCallbackRunnable implements Runnable {
    public final BiometricFragment fragment;
    public final int code;
    public final CharSequence message;

    public ErrorCallbackRunnable(BiometricFragment fragment, int code, CharSequence message) {
        this.fragment = fragment;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AuthCallback callback = fragment.viewModel.clientCallback;
        if (callback != null) {
            callback.onAuthenticationError(code, message);
        }
    }
}
