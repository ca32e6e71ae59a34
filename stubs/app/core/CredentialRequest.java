package app.core;

import android.content.Context;
import android.os.ResultReceiver;

// Stand-in for androidx.credentials' Play services sign-in controller
// (CredentialProviderBeginSignInController) as the code names it: the context it starts from and
// the receiver its hidden activity reports to (flowKey).
public final class CredentialRequest {
    public final Context context;
    public final ResultReceiver flowKey;

    public CredentialRequest(Context context, ResultReceiver flowKey) {
        this.context = context;
        this.flowKey = flowKey;
    }
}
