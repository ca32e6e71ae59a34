package app.core;

import java.nio.ByteBuffer;

/**
 * Stands in for the image loader's ByteBufferMetadata (Coil's, renamed): a source's origin, the
 * buffer it was read from.
 */
public final class ByteBufferMetadata {
    public final ByteBuffer byteBuffer;

    public ByteBufferMetadata(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }
}
