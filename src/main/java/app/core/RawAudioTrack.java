/*
 * Turns interleaved PCM input into timed samples. The constructor checks that block size equals
 * frame size and builds a stream format whose bitrate and maximum input size come from the header.
 * endSegment announces the segment to the track output and configures the sink with that format.
 * readSamples moves bytes into the sink up to a buffer limit and commits every whole block,
 * timestamped from the frames counted since the last seek. seek resets the buffered and frame
 * counters, so timestamps restart from the new position.
 */
package app.core;

import java.math.RoundingMode;

/** Writes raw audio read from an input to a sample sink in whole blocks. */
public final class RawAudioTrack implements SampleWriter {

    public final int bufferSize;
    public final OutputSink trackOutput;
    public final StreamFormat mediaFormat;
    public final SampleSink dataReader;
    public final WaveHeader audioFormat;

    /**
     * Bytes already handed to the sink but not yet committed; after each readSamples call, fewer
     * than one block's worth remain.
     */
    public int bufferedBytes;
    /**
     * Base timestamp in microseconds set by seek; each commit adds the elapsed time of the counted
     * frames to it.
     */
    public long position;
    /**
     * Blocks committed since the last seek; since block size must equal frame size, each block is
     * one frame.
     */
    public long frameCount;

    /**
     * @throws AudioFormatException If the format's block size does not match its frame size.
     */
    public RawAudioTrack(
            OutputSink trackOutput,
            SampleSink dataReader,
            WaveHeader audioFormat,
            String mimeType,
            int encoding)
            throws AudioFormatException {
        this.trackOutput = trackOutput;
        this.dataReader = dataReader;
        this.audioFormat = audioFormat;
        int channelCount = audioFormat.channels;
        int sampleRate = audioFormat.sampleRate;
        // Example: 2 channels at 16 bits give 2 × 16 / 8 = 4 bytes per frame.
        int pcmFrameSize = channelCount * audioFormat.bitsPerSample / 8;
        int blockSize = audioFormat.blockSize;
        if (blockSize != pcmFrameSize) {
            throw AudioFormatException.create(
                    null, "Expected block size: " + pcmFrameSize + "; got: " + blockSize);
        }
        // Example: at 44100 Hz with 4-byte frames, this is 44100 × 4 × 8 = 1,411,200 bits per
        // second, and the buffer below is 44100 × 4 / 10 = 17640 bytes.
        int bitrate = sampleRate * pcmFrameSize * 8;
        // Buffer about a tenth of a second of audio, at least one frame.
        bufferSize = Math.max(pcmFrameSize, sampleRate * pcmFrameSize / 10);

        MediaFormatBuilder mediaFormatBuilder = new MediaFormatBuilder();
        mediaFormatBuilder.mimeType = MimeTypeUtils.normalize(mimeType);
        mediaFormatBuilder.bitrate = bitrate;
        mediaFormatBuilder.peakBitrate = bitrate;
        mediaFormatBuilder.maxInputSize = bufferSize;
        mediaFormatBuilder.channelCount = channelCount;
        mediaFormatBuilder.sampleRate = sampleRate;
        mediaFormatBuilder.encoding = encoding;

        mediaFormat = new StreamFormat(mediaFormatBuilder);
    }

    @Override
    public final void seek(long position) {
        this.position = position;
        bufferedBytes = 0;
        frameCount = 0;
    }

    @Override
    public final void endSegment(int periodId, long position) {
        SegmentEvent segmentEvent = new SegmentEvent(audioFormat,
                1,
                periodId,
                position);
        trackOutput.write(segmentEvent);
        dataReader.configure(mediaFormat);
    }

    /**
     * Reads up to {@code bytesToRead} bytes from the input and writes every complete block.
     *
     * @return Whether all requested bytes have been read.
     */
    @Override
    public final boolean readSamples(InputSource input, long bytesToRead) {
        // The loop ends when the request is used up, the input ends, or the buffer is full.
        while (bytesToRead > 0) {
            if (bufferedBytes < bufferSize) {
                int bytesToBuffer =
                        (int) Math.min(bufferSize - bufferedBytes, bytesToRead);
                int bytesAppended = dataReader.read(input, bytesToBuffer, true);
                // At end of input, the request is treated as satisfied, so the method returns true
                // after committing whatever whole blocks are buffered.
                if (bytesAppended == -1) {
                    // We've reached the end of the stream.
                    bytesToRead = 0;
                } else {
                    // We've appended data to the output buffer.
                    bufferedBytes += bytesAppended;
                    bytesToRead -= bytesAppended;
                }
            } else {
                // With the buffer full, reading stops with part of the request left over; the
                // whole blocks are still committed below, and the method returns false.
                break;
            }
        }
        int blockSize = audioFormat.blockSize;
        // Example: 17642 buffered bytes with 4-byte blocks give 4410 blocks. That is 17640 bytes
        // committed, and 2 bytes stay buffered for the next call.
        int completeBlockCount = bufferedBytes / blockSize;
        if (completeBlockCount > 0) {
            long sampleRate = audioFormat.sampleRate;
            int sdkInt = PlatformUtil.sdkInt;
            // Elapsed time is frameCount × 1,000,000 / sampleRate, rounded down; 44100 frames at
            // 44100 Hz give exactly 1,000,000 µs.
            long blockTimeUs = PlatformUtil.scaleLargeTimestamp(frameCount, 1000000L, sampleRate, RoundingMode.DOWN);
            long blockTimeSampleUs = position + blockTimeUs;
            int completeBlockBytes = completeBlockCount * blockSize;
            int remainingBytes = bufferedBytes - completeBlockBytes;
            // The trailing partial-block byte count is passed as the offset, so the sink keeps
            // those bytes out of this sample and they start the next one.
            dataReader.commit(blockTimeSampleUs, 1, completeBlockBytes, remainingBytes, null);
            frameCount += completeBlockCount;
            bufferedBytes = remainingBytes;
        }
        // True when every requested byte was read or the input ended; false when the buffer filled
        // first.
        return bytesToRead <= 0;
    }
}
