/*
 * Holds the shared mutable state of a stream parser. Subclasses supply readHeader and readBlock,
 * while reset chooses between a full restart and resuming in the next state. The fields are public
 * and unsynchronized, so one parser instance must be driven from a single caller.
 */
package app.core;

public abstract class StreamParser {

    public boolean eos;
    public long lastTimestamp;
    public ProductBuilder sampleHolder = new ProductBuilder(9, false);
    public ExtractorOutput output;
    public int flags;
    public long timestamp;
    public TrackOutput trackOutput;
    public BinaryReader reader;
    public boolean seeking;
    public int state;
    public long startPosition;
    public final ParsableBuffer buffer = new ParsableBuffer(1);
    public long position;

    /**
     * Only timestamp changes here; position is left as it was.
     */
    public void setPosition(long j) {
        this.timestamp = j;
    }

    public void reset(boolean z) {
        // A full reset replaces the sample holder and returns position and state to 0. A partial
        // reset keeps both and sets state to 1. Either way, startPosition becomes -1 and timestamp
        // becomes 0.
        if (z) {
            this.sampleHolder = new ProductBuilder(9, false);
            this.position = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.startPosition = -1L;
        this.timestamp = 0L;
    }

    public abstract boolean readBlock(ExtractorInput extractorInput, long j, ProductBuilder productBuilder) throws ParserException;

    public abstract long readHeader(ExtractorInput extractorInput);
}
