/*
 * Checks that HexEncoder writes two digits per byte from its 16-character alphabet, covers only
 * the first len bytes, and refuses an alphabet of any other length when it is built. All tests
 * share one encoder, and encodeTo appends to a StringBuilder the caller supplies.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class HexEncoderTest {
    private final HexEncoder encoder = new HexEncoder(new HexAlphabet("base16()", "0123456789abcdef".toCharArray()));

    @Test
    public void encodesHighThenLowNibbleOfEveryByte() throws Exception {
        StringBuilder sb = new StringBuilder();
        // The byte -1 is 0xFF. Bytes are read as unsigned, so both of its nibbles become "f".
        encoder.encodeTo(sb, new byte[] {0x00, (byte) 0xAB, -1, 0x5C}, 4);
        assertEquals("00abff5c", sb.toString());
    }

    @Test
    public void encodesOnlyTheFirstLenBytesAndRejectsTooLong() throws Exception {
        StringBuilder sb = new StringBuilder();
        encoder.encodeTo(sb, new byte[] {0x12, 0x34, 0x56}, 2);
        assertEquals("1234", sb.toString());
        // A len of 2 over a one-byte array throws rather than stopping at the array's end.
        assertThrows(IndexOutOfBoundsException.class, () -> encoder.encodeTo(new StringBuilder(), new byte[] {1}, 2));
    }

    @Test
    public void alphabetMustHoldSixteenDigits() {
        assertThrows(IllegalArgumentException.class, () -> new HexEncoder(new HexAlphabet("bad", "0123".toCharArray())));
    }
}
