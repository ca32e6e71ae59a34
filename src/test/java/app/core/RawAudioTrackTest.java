package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RawAudioTrackTest {
    /** A sink that takes as many bytes as offered until the input's length runs out. */
    private static final class Sink implements SampleSink {
        long remaining;
        final List<long[]> commits = new ArrayList<>();

        Sink(long available) {
            remaining = available;
        }

        @Override
        public void configure(StreamFormat format) {
        }

        @Override
        public int read(InputSource input, int length, boolean allowEndOfInput) {
            if (remaining == 0) {
                return -1;
            }
            int read = (int) Math.min(length, remaining);
            remaining -= read;
            return read;
        }

        @Override
        public void commit(long timeUs, int flags, int size, int offset, Object cryptoData) {
            commits.add(new long[] {timeUs, size, offset});
        }
    }

    @Test(expected = AudioFormatException.class)
    public void blockSizeMustBeOneFrame() throws Exception {
        new RawAudioTrack(segment -> { }, new Sink(0), new WaveHeader(2, 44100, 16, 2), "audio/raw", 2);
    }

    /** Whole blocks are committed with their time; leftover bytes wait for the next commit. */
    @Test
    public void wholeBlocksAreCommittedAtTheirTime() throws Exception {
        Sink sink = new Sink(17640 * 3 + 3);
        RawAudioTrack track = new RawAudioTrack(segment -> { }, sink, new WaveHeader(2, 44100, 16, 4), "audio/raw", 2);
        assertEquals(17640, track.bufferSize);

        assertFalse(track.readSamples(null, 17640 * 2));
        assertEquals(1, sink.commits.size());
        assertEquals(0, sink.commits.get(0)[0]);
        assertEquals(17640, sink.commits.get(0)[1]);

        // The buffer holds a tenth of a second, so a longer read stops there.
        assertFalse(track.readSamples(null, 17640 + 3));
        // 4410 frames at 44100 Hz is 100000 microseconds.
        assertEquals(100000, sink.commits.get(1)[0]);

        track.seek(1_000_000);
        assertTrue(track.readSamples(null, 5));
        // One whole 4-byte block; the fifth byte waits as the trailing offset.
        assertEquals(3, sink.commits.size());
        assertEquals(1_000_000, sink.commits.get(2)[0]);
        assertEquals(4, sink.commits.get(2)[1]);
        assertEquals(1, sink.commits.get(2)[2]);
    }
}
