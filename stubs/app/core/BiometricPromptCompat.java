package app.core;

import android.hardware.biometrics.BiometricPrompt;

// Stand-in for androidx.biometric's BiometricFragment.Api29Impl (renamed library code).
public final class BiometricPromptCompat {
    private BiometricPromptCompat() {
    }

    public static void setConfirmationRequired(BiometricPrompt.Builder builder, boolean required) {
        builder.setConfirmationRequired(required);
    }

    @SuppressWarnings("deprecation")
    public static void setDeviceCredentialAllowed(BiometricPrompt.Builder builder, boolean allowed) {
        builder.setDeviceCredentialAllowed(allowed);
    }
}
