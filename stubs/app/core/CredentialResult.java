package app.core;

import android.os.Bundle;

import androidx.credentials.Credential;

// Stand-in for androidx.credentials.Credential under the name the code uses for the typed result
// of a credential response (see ComposeHelpersKt.parseCredentialResponse).
public class CredentialResult extends Credential {
    public CredentialResult(String type, Bundle data) {
        super(type, data);
    }
}
