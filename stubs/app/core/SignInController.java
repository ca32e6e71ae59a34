package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.NoCredentialException;

import java.util.concurrent.Executor;

// Stand-in for androidx.credentials' Play services sign-in controller (the one-tap "begin sign-in"
// flow) as CallbackAdapter names it (MultiTask's CredentialRequest is the same controller): the
// request's context, executor and callback, and the receiver HiddenActivity reports to. A flow
// that ends without a result (cancelled, or not started: no Google account here) reaches the
// callback on the executor as a cancellation; a result can't be read without Play services, so it
// gives no credential.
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
                if (resultCode == Activity.RESULT_OK) {
                    executor.execute(() -> callback.onError(new NoCredentialException(null)));
                } else {
                    executor.execute(() -> callback.onError(new GetCredentialCancellationException("activity is cancelled by the user.")));
                }
            }
        };
    }

    public Executor getExecutor() {
        return executor;
    }

    /** The selector UI could not be launched (DispatchRunnable 8 and 9 report it). */
    public void reportLaunchFailure() {
        new SignInFailure(callback, 7).run();
    }
}
