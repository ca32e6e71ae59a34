package app.core;

import android.hardware.biometrics.BiometricPrompt;

// Stand-in for androidx.biometric's BiometricFragment.Api30Impl (renamed library code).
public final class BiometricPromptApi30 {
    private BiometricPromptApi30() {
    }

    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
}
