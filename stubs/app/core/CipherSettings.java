package app.core;

// Stand-in for Ably's Crypto.CipherParams (its constructor is not public): algorithm, key, IV.
public final class CipherSettings {
    public final String algorithm;
    public final byte[] key;
    public final byte[] iv;

    public CipherSettings(String algorithm, byte[] key, byte[] iv) {
        this.algorithm = algorithm;
        this.key = key;
        this.iv = iv;
    }
}
