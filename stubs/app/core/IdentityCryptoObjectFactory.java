package app.core;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

// Stand-in for androidx.biometric's CryptoObjectUtils.Api30Impl (renamed library code).
public final class IdentityCryptoObjectFactory {
    private IdentityCryptoObjectFactory() {
    }

    @SuppressWarnings("deprecation")
    public static BiometricPrompt.CryptoObject fromIdentityCredential(IdentityCredential credential) {
        return new BiometricPrompt.CryptoObject(credential);
    }
}
