package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Stand-in for the CBOR library's input stream (renamed): reads whole bytes or fails on a short
// input.
public final class CborInputStream extends FilterInputStream {
    public CborInputStream(InputStream in) {
        super(in);
    }

    public int readByte() throws CborException {
        try {
            int b = read();
            if (b < 0) {
                throw new CborException("Unexpected end of data");
            }
            return b;
        } catch (IOException e) {
            throw new CborException(e.getMessage());
        }
    }

    public byte[] readBytes(long count) throws CborException {
        if (count < 0 || count > Integer.MAX_VALUE - 8) {
            throw new CborException("Length out of range: " + count);
        }
        byte[] bytes = new byte[(int) count];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) readByte();
        }
        return bytes;
    }
}
