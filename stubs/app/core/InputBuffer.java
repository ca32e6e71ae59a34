package app.core;

import java.nio.ByteBuffer;

/**
 * Stands in for the media player library's decoder input buffer: sample data, its time in
 * microseconds and its flags.
 */
public class InputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;
}
