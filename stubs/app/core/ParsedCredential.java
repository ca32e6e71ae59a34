package app.core;

import android.os.Bundle;

// Stand-in for androidx.credentials' typed credentials, one class by kind: 0 DigitalCredential
// (request JSON), 1 PasswordCredential (password), 2 PublicKeyCredential (authentication response
// JSON). The two-argument form is the RestoreCredential of the given type.
public final class ParsedCredential extends CredentialResult {
    public static final String[] TYPES = {
            "androidx.credentials.TYPE_DIGITAL_CREDENTIAL",
            "android.credentials.TYPE_PASSWORD_CREDENTIAL",
            "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
    };

    public final String value;
    public final int kind;

    public ParsedCredential(String value, Bundle data, int kind) {
        super(TYPES[kind], data);
        this.value = value;
        this.kind = kind;
    }

    public ParsedCredential(String type, Bundle data) {
        super(type, data);
        this.value = null;
        this.kind = 3;
    }
}
