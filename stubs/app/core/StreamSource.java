package app.core;

import java.io.IOException;
import java.io.InputStream;

// Stand-in for okio's InputStreamSource: reads an InputStream under a Timeout.
public final class StreamSource implements java.io.Closeable {
    public final InputStream input;
    public final TimeoutSpec timeout;

    public StreamSource(InputStream input, TimeoutSpec timeout) {
        this.input = input;
        this.timeout = timeout;
    }

    /** Reads up to byteCount bytes into sink; -1 at the end of the stream. */
    public int read(byte[] sink, int byteCount) throws IOException {
        return input.read(sink, 0, Math.min(byteCount, sink.length));
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
