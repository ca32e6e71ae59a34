/*
 * Tests the CBOR item helpers. The major type is read from the top three bits of the initial byte,
 * and decoding keeps its own copy of the input. castTo checks the requested type, and truncated
 * input raises CborException.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CborItemTest {
    @Test
    public void majorTypeIsTheTopThreeBitsOfTheInitialByte() {
        // 0xA2 is 101 00010 in binary, so its top three bits give 5.
        assertEquals(5, CborItem.majorType((byte) 0xA2));
        assertEquals(0, CborItem.majorType((byte) 0x17));
        assertEquals(7, CborItem.majorType((byte) 0xFF));
    }

    @Test
    public void decodeCopiesTheInputAndCastToChecksTheType() throws Exception {
        byte[] data = {0x63, 'a', 'b', 'c'};
        CborItem item = CborItem.decode(data);
        data[1] = 'z';
        assertEquals(3, item.getType());
        assertEquals("abc", item.toString());
        assertSame(item, item.castTo(CborItem.class));
        assertThrows(CborTypeException.class, () -> item.castTo(CborReader.Array.class));
    }

    @Test
    public void truncatedInputIsACborException() {
        assertThrows(CborException.class, () -> CborItem.decode((byte) 0x63, (byte) 'a'));
    }
}
