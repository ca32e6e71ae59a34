package app.core;

import android.hardware.biometrics.BiometricPrompt;

// Stand-in for androidx.biometric's AuthenticationCallbackProvider.Api28Impl (renamed library
// code): the platform callback that hands each event to the listener.
public final class AuthenticationCallbackFactory {
    private AuthenticationCallbackFactory() {
    }

    public static BiometricPrompt.AuthenticationCallback create(AuthCallbackHolder listener) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                listener.onError(errorCode, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onHelp(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Passes the platform crypto object as it is; the library converts it to its own
                // CryptoObject.
                BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
                listener.onSuccess(new AuthResult(crypto, result.getAuthenticationType()));
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFailure();
            }
        };
    }
}
