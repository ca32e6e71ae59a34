/*
 * Relays player callbacks into the observable state of a VideoRenderer: its loading, video size,
 * duration and position flows, plus optional listener callbacks. Size changes are also pushed to
 * the renderer's EGL frame renderer when one exists, so its surface buffers follow the video's
 * dimensions. When playback reaches state 4, the player is rewound to the start before the end
 * listener is told.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.net.Uri;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VideoPlayerListener implements PlayerListener {
    public final VideoRenderer playerState;
    public final VideoPlayer player;
    public final Uri videoUri;

    public VideoPlayerListener(VideoRenderer playerState, VideoPlayer player, Uri videoUri) {
        this.playerState = playerState;
        this.player = player;
        this.videoUri = videoUri;
    }

    @Override
    public final void onIsLoadingChanged(boolean loading) {
        VideoRenderer state = this.playerState;
        MutableStateFlow loadingFlow = state.isLoading;
        Boolean loadingValue = loading;
        loadingFlow.getClass();
        loadingFlow.setValue(loadingValue);
        Function1 callback = state.surfaceListener;
        if (callback != null) {
            callback.invoke(loading);
        }
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        error.getClass();
        error.getMessage();
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        videoSize.getClass();
        VideoRenderer state = this.playerState;
        MutableStateFlow widthFlow = state.videoWidth;
        Integer widthValue = videoSize.width;
        widthFlow.getClass();
        widthFlow.setValue(widthValue);
        MutableStateFlow heightFlow = state.videoHeight;
        Integer heightValue = videoSize.height;
        heightFlow.getClass();
        heightFlow.setValue(heightValue);
        EglFrameRenderer renderer = state.eglRenderer;
        if (renderer != null) {
            int width = videoSize.width;
            int height = videoSize.height;
            if (width <= 0 || height <= 0) {
                return;
            }
            if (renderer.srcWidth == width && renderer.srcHeight == height) {
                return;
            }
            SurfaceTexture surfaceTexture = renderer.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.setDefaultBufferSize(width, height);
            }
            // The frame width, height and resize flag are written together under the renderer's
            // own lock; updateBuffers runs only after the lock is released.
            synchronized (renderer) {
                renderer.frameWidth = width;
                renderer.frameHeight = height;
                renderer.needsResize = true;
            }
            renderer.updateBuffers();
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Double durationValue;
        double durationSeconds = 0.0d;
        VideoPlayer videoPlayer = this.player;
        VideoRenderer state = this.playerState;
        // Only states 3 and 4 are handled; any other state leaves the flows unchanged.
        if (playbackState == 3) {
            MutableStateFlow durationFlow = state.durationSeconds;
            long duration = videoPlayer.getDuration();
            // A duration other than this sentinel is converted from milliseconds to seconds, e.g.
            // 90500 becomes 90.5; for the sentinel, 0.0 is published.
            if (duration != -9223372036854775807L) {
                durationSeconds = ((double) videoPlayer.getDuration()) / 1000.0d;
                durationValue = Double.valueOf(durationSeconds);
            } else {
                durationValue = Double.valueOf(durationSeconds);
            }
            durationFlow.getClass();
            durationFlow.setValue(durationValue);
            Object currentDuration = state.durationSeconds.getValue();
            String uriText = this.videoUri.toString();
            uriText.getClass();
            StringsKt.take(uriText, 120);
            Objects.toString(currentDuration);
            return;
        }
        // At state 4, loading is cleared, the player seeks to 0 and the position flow is reset to
        // 0.0 before endListener runs, so the listener is called after the rewound values are
        // published.
        if (playbackState == 4) {
            MutableStateFlow loadingFlow = state.isLoading;
            Boolean loadingValue = Boolean.FALSE;
            loadingFlow.getClass();
            loadingFlow.setValue(loadingValue);
            videoPlayer.seekTo(0L);
            MutableStateFlow positionFlow = state.positionSeconds;
            Double positionValue = Double.valueOf(0.0d);
            positionFlow.getClass();
            positionFlow.setValue(positionValue);
            Function0 endCallback = state.endListener;
            if (endCallback != null) {
                endCallback.invoke();
            }
        }
    }
}
