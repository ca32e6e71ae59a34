package app.core;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the media player library's player (ExoPlayer), which decodes and draws video; no
 * decoding or drawing happens here. It plainly keeps what the app reads: the media item (URI,
 * request headers, whether it is HLS), the playback state (1 idle, 2 buffering, 3 ready, 4 ended),
 * play-when-ready, the position (advancing with the clock while playing) and the duration, read
 * from the media's metadata (MediaMetadataRetriever, the host's). It reports to its listeners the
 * events the app listens to: loading, playback state, video size and errors. Events are posted on
 * the looper the player was made on, as the real player does.
 */
public final class VideoPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;
    /** The library's "unknown time" (C.TIME_UNSET). */
    public static final long TIME_UNSET = -9223372036854775807L;

    public final Context context;
    public final Handler eventHandler;
    public final List<PlayerListener> listeners = new ArrayList<>();
    public Uri uri;
    public Map<String, String> headers = Collections.emptyMap();
    public boolean hls;
    public Surface surface;
    public int playbackState = STATE_IDLE;
    public boolean playWhenReady;
    public long durationMs = TIME_UNSET;
    public boolean released;
    // Position at positionClockMs, and the clock when it was taken (uptime, ms).
    private long positionMs;
    private long positionClockMs;
    private final Runnable endCheck = this::checkEnded;

    public VideoPlayer(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        this.eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public final void addListener(PlayerListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(PlayerListener listener) {
        this.listeners.remove(listener);
    }

    public final void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public final void setMediaSource(Uri uri, Map<String, String> headers, boolean hls) {
        this.uri = uri;
        this.headers = headers;
        this.hls = hls;
        this.positionMs = 0L;
        this.durationMs = TIME_UNSET;
    }

    /** Buffers the item: reads its metadata, then reports it ready, or an error if it can't be read. */
    public final void prepare() {
        if (this.uri == null || this.released) {
            return;
        }
        setState(STATE_BUFFERING);
        for (PlayerListener listener : new ArrayList<>(this.listeners)) {
            listener.onIsLoadingChanged(true);
        }
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = this.uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                retriever.setDataSource(this.uri.toString(), this.headers);
            } else {
                retriever.setDataSource(this.context, this.uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A live stream has no duration; the time stays unknown.
            this.durationMs = duration != null ? Long.parseLong(duration) : TIME_UNSET;
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width = w != null ? Integer.parseInt(w) : 0;
            height = h != null ? Integer.parseInt(h) : 0;
        } catch (RuntimeException e) {
            final PlaybackError error = new PlaybackError("Source error: " + e.getMessage(), e);
            post(() -> {
                for (PlayerListener listener : new ArrayList<>(this.listeners)) {
                    listener.onIsLoadingChanged(false);
                    listener.onPlayerError(error);
                }
                setState(STATE_IDLE);
            });
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        final VideoSize size = new VideoSize(width, height);
        post(() -> {
            for (PlayerListener listener : new ArrayList<>(this.listeners)) {
                listener.onIsLoadingChanged(false);
                listener.onVideoSizeChanged(size);
            }
            this.positionClockMs = SystemClock.uptimeMillis();
            setState(STATE_READY);
            scheduleEndCheck();
        });
    }

    public final void play() {
        setPlayWhenReady(true);
    }

    public final void pause() {
        setPlayWhenReady(false);
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        // The position is fixed at the switch, so time spent paused does not count.
        this.positionMs = getCurrentPosition();
        this.positionClockMs = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
        scheduleEndCheck();
    }

    public final boolean isPlaying() {
        return this.playWhenReady && this.playbackState == STATE_READY;
    }

    public final long getDuration() {
        return this.durationMs;
    }

    public final long getCurrentPosition() {
        long position = this.positionMs;
        if (isPlaying()) {
            position += SystemClock.uptimeMillis() - this.positionClockMs;
        }
        if (this.durationMs != TIME_UNSET && position > this.durationMs) {
            position = this.durationMs;
        }
        return Math.max(0L, position);
    }

    public final void seekTo(long positionMs) {
        long target = Math.max(0L, positionMs);
        if (this.durationMs != TIME_UNSET) {
            target = Math.min(target, this.durationMs);
        }
        this.positionMs = target;
        this.positionClockMs = SystemClock.uptimeMillis();
        // A seek back from the end makes the item ready again.
        if (this.playbackState == STATE_ENDED && (this.durationMs == TIME_UNSET || target < this.durationMs)) {
            setState(STATE_READY);
        }
        scheduleEndCheck();
    }

    public final void stop() {
        this.playWhenReady = false;
        this.eventHandler.removeCallbacks(this.endCheck);
        setState(STATE_IDLE);
    }

    public final void release() {
        this.released = true;
        this.playWhenReady = false;
        this.eventHandler.removeCallbacksAndMessages(null);
        this.listeners.clear();
        this.playbackState = STATE_IDLE;
    }

    private void setState(int state) {
        if (this.playbackState == state) {
            return;
        }
        this.playbackState = state;
        for (PlayerListener listener : new ArrayList<>(this.listeners)) {
            listener.onPlaybackStateChanged(state);
        }
    }

    private void scheduleEndCheck() {
        this.eventHandler.removeCallbacks(this.endCheck);
        if (isPlaying() && this.durationMs != TIME_UNSET) {
            long remaining = this.durationMs - getCurrentPosition();
            this.eventHandler.postDelayed(this.endCheck, Math.max(0L, remaining));
        }
    }

    private void checkEnded() {
        if (isPlaying() && this.durationMs != TIME_UNSET && getCurrentPosition() >= this.durationMs) {
            this.positionMs = this.durationMs;
            this.playWhenReady = false;
            setState(STATE_ENDED);
        } else {
            scheduleEndCheck();
        }
    }

    private void post(Runnable runnable) {
        this.eventHandler.post(runnable);
    }
}
