/*
 * Encodes bytes as hexadecimal text, two digits per byte. The constructor builds a 512-entry
 * lookup table once from a 16-digit alphabet, so each byte then needs only two table reads and no
 * shifting or masking of nibbles.
 */
package app.core;

import java.io.IOException;

public final class HexEncoder extends ByteEncoder {

    // First 256 entries hold the high nibble digit, the next 256 the low nibble digit.
    public final char[] hexChars;

    public HexEncoder(HexAlphabet alphabet) {
        super(alphabet, null);
        this.hexChars = new char[512];
        char[] charArray = alphabet.digits;
        // Any alphabet whose length is not 16 is rejected, since the table indexes digits 0 to 15.
        if (charArray.length != 16) {
            Assertions.fail();
            throw null;
        }
        for (int i = 0; i < 256; i++) {
            this.hexChars[i] = charArray[i >>> 4];
            // Example: for i = 0xAB (171), slot 171 gets digit 10 and slot 171|256 = 427 gets
            // digit 11.
            this.hexChars[i | 256] = charArray[i & 15];
        }
    }

    @Override
    public final void encodeTo(StringBuilder sb, byte[] source, int len) throws IOException {
        int size = source.length;
        // len must lie between 0 and source.length, or this throws IndexOutOfBoundsException
        // before anything is appended.
        java.util.Objects.checkFromToIndex(0, len, size);

        for (int i = 0; i < len; i++) {
            // Masking maps a negative byte into 0..255 so it indexes the table correctly; for
            // example, -1 becomes 255 and encodes with the digits for 15 and 15.
            int b = source[i] & 0xFF;
            char[] chars = this.hexChars;
            sb.append(chars[b]);
            sb.append(chars[b | 256]);
        }
    }
}
