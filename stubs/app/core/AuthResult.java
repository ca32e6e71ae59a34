package app.core;

// Stand-in for androidx.biometric's BiometricPrompt.AuthenticationResult (renamed library class):
// the crypto object used, if any, and how the user authenticated (1: device credential,
// 2: biometric).
public final class AuthResult {
    public final Object cryptoObject;
    public final int authenticationType;

    public AuthResult(Object cryptoObject, int authenticationType) {
        this.cryptoObject = cryptoObject;
        this.authenticationType = authenticationType;
    }
}
