package app.core;

// Stand-in for androidx.biometric's BiometricPrompt.CryptoObject (renamed library class): at most
// one of a cipher, signature, mac or identity credential.
public final class CryptoHolder {
    public Object cipher;
    public Object signature;
    public Object mac;
    public Object identityCredential;
}
