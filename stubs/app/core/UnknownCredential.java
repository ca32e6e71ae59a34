package app.core;

import android.os.Bundle;

// Stand-in for androidx.credentials.CustomCredential: a response of a type the parser does not
// know, or whose fields are missing, kept with its raw bundle.
public final class UnknownCredential extends CredentialResult {
    public UnknownCredential(String type, Bundle data) {
        super(type, data);
    }
}
