package app.core;

// Stand-in for the media player library's ParsableByteArray (ExoPlayer), as StreamParser makes
// its packet buffer: a byte array of the given size with a read position and a limit.
public final class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }
}
