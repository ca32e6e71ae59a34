package app.core;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialUnknownException;

// Stand-in for androidx.credentials' Play services failure delivery (a renamed lambda; kind 7:
// the selector UI could not be launched): the callback gets an unknown failure, as
// SignInController.reportLaunchFailure gives its own.
public final class SignInFailure implements Runnable {
    public final CredentialManagerCallback callback;
    public final int kind;

    public SignInFailure(CredentialManagerCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        callback.onError(new GetCredentialUnknownException(
                "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
    }
}
