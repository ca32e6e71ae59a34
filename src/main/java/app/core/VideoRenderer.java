package app.core;

import android.content.Context;
import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The player screen's video: the player (renderer) running on the handler's thread, the EGL
 * renderer whose texture surface it draws into, and the state the player's events are copied to
 * (loading, video size, duration and position in seconds). surfaceListener hears loading changes
 * and endListener the end of the video.
 */
public final class VideoRenderer {
    public final Context context;
    public final Handler handler;
    public VideoPlayer renderer;
    public EglFrameRenderer eglRenderer;
    public final MutableStateFlow<Boolean> isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Integer> videoWidth = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<Integer> videoHeight = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<Double> durationSeconds = StateFlowKt.MutableStateFlow(0.0);
    public final MutableStateFlow<Double> positionSeconds = StateFlowKt.MutableStateFlow(0.0);
    public Function1 surfaceListener;
    public Function0 endListener;

    public VideoRenderer(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Releases the player, if any. */
    public final void release() {
        VideoPlayer player = this.renderer;
        if (player != null) {
            player.release();
        }
        this.renderer = null;
    }
}
