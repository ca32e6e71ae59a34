package app.core;

// Stand-in for androidx.biometric's BiometricPrompt.AuthenticationCallback (library class): what
// the app is told about an authentication.
public abstract class AuthCallback {
    public void onAuthenticationError(int errorCode, CharSequence message) {
    }

    public void onAuthenticationSucceeded(AuthResult result) {
    }

    public void onAuthenticationFailed() {
    }
}
