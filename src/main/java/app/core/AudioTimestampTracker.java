/*
 * Holds one AudioTrack with an AudioTimestamp created once per tracker, plus mutable frame, pause
 * and clock fields; nothing in this class updates them.
 */
package app.core;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
    public final AudioTrack track;
    public final AudioTimestamp timestamp;
    public long baseFramePosition;
    public boolean paused;
    public long lastFramePosition;
    public long lastNanoTime;
    public long pausedFrames;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        track = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
