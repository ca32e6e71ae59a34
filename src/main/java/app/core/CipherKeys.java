/*
 * Picks an AES key size once per process and turns channel cipher arguments into CipherSettings,
 * generating fresh key material when none is given.
 */
package app.core;

import io.ably.lib.types.AblyException;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public abstract class CipherKeys {
    public static final int keySize;
    public static final SecureRandom random;

    static {
        int i;
        try {
            // Uses 256 bits only if the installed policy allows AES keys that long. Otherwise, or
            // if AES is unknown, it uses 128.
            i = Cipher.getMaxAllowedKeyLength("aes") >= 256 ? 256 : 128;
        } catch (NoSuchAlgorithmException e) {
            i = 128;
        }
        keySize = i;
        random = new SecureRandom();
    }

    public static CipherSettings resolveCipherOptions(Object obj) throws AblyException {
        // Null means generate a new key of keySize bits plus a separate 16-byte random value.
        // Passing CipherSettings returns it unchanged, and any other type throws with codes
        // 400/40000.
        if (obj == null) {
            int i = keySize;
            try {
                // Upper-casing with Locale.ROOT avoids locale-specific case rules changing the
                // algorithm name.
                KeyGenerator instance = KeyGenerator.getInstance("aes".toUpperCase(Locale.ROOT));
                instance.init(i);
                byte[] encoded = instance.generateKey().getEncoded();
                byte[] bArr = new byte[16];
                random.nextBytes(bArr);
                return new CipherSettings("aes", encoded, bArr);
            } catch (NoSuchAlgorithmException unused) {
                // Callers get null rather than an exception when AES is unavailable.
                return null;
            }
        } else if (obj instanceof CipherSettings) {
            return (CipherSettings) obj;
        } else {
            throw AblyException.fromErrorInfo(new io.ably.lib.types.ErrorInfo("ChannelOptions not supported", 400, 40000));
        }
    }
}
