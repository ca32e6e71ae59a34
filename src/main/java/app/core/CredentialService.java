/*
 * A contract for a credential source. It reports whether it can work on this device, and it
 * handles a get-credential request given a context, a cancellation signal, an executor and a
 * result callback.
 */
package app.core;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;

import java.util.concurrent.Executor;

public interface CredentialService {
    boolean isAvailableOnDevice();

    void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback callback);
}
