package app.core;

import java.io.BufferedInputStream;
import java.io.InputStream;

// Stand-in for okio's buffered source (renamed): a buffered stream over a source.
public final class BufferedInput extends BufferedInputStream {
    public BufferedInput(InputStream source) {
        super(source);
    }
}
