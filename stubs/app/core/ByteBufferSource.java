package app.core;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Stands in for the image loader's ByteBuffer source (Coil's, renamed): reads the buffer's
 * remaining bytes from a view of it, so the caller's position is left alone.
 */
public final class ByteBufferSource extends InputStream {
    private final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
    }

    @Override
    public int read() {
        return buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int count = Math.min(length, buffer.remaining());
        buffer.get(target, offset, count);
        return count;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }
}
