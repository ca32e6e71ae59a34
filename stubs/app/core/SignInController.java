package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.NoCredentialException;

import java.util.concurrent.Executor;

// Stand-in for androidx.credentials' Play services sign-in controller (the one-tap "begin sign-in"
// flow): the request's context, executor and callback, and the receiver HiddenActivity reports
// to. A failure HiddenActivity reports reaches the callback on the executor.
public class SignInController {
    public final Context context;
    public final Executor executor;
    public final CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback;
    public final ResultReceiver source;

    public SignInController(Context context, Executor executor,
            CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        this.context = context;
        this.executor = executor;
        this.callback = callback;
        this.source = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                if (data != null && data.getBoolean("FAILURE_RESPONSE")) {
                    executor.execute(() -> callback.onError(new NoCredentialException(null)));
                }
            }
        };
    }

    public Executor getExecutor() {
        return executor;
    }

    /** The selector UI could not be launched (DispatchRunnable 8 and 9 report it). */
    public void reportLaunchFailure() {
        callback.onError(new GetCredentialUnknownException(
                "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
    }
}
