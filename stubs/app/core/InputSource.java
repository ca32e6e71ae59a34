package app.core;

import java.io.IOException;

/**
 * Stands in for the media player library's extractor input: bytes read in order.
 */
public interface InputSource {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
