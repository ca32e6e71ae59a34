package app.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The player screen's video side: the video renderer (player and EGL renderer), the frame
 * analyser that turns frames into AI strokes (script), and the threads they run on: the GL thread
 * that draws and captures frames, and the analysis thread that analyses them. The last captured
 * frame is kept under bitmapLock. prepared tells that a media item was handed to the renderer,
 * stateHolder whether the video plays. Cleared with the player screen, it releases the player.
 */
public final class SettingsViewModel extends ViewModel {
    public FunScript script;
    public boolean prepared;
    public VideoRenderer videoRenderer;
    public final MutableStateFlow<Boolean> started = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Boolean> stateHolder = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public HandlerThread glThread;
    public Handler glHandler;
    public HandlerThread analysisThread;
    public Handler analysisHandler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object bitmapLock = new Object();
    public Bitmap lastBitmap;
    // The next frame capture posted to the GL thread, if one is waiting.
    public Runnable pendingRunnable;
    public boolean analysisEnabled;
    // Hears the video's position in seconds (set by InitPlayerCoroutine).
    public Object playerHandler;
    // Whether frames are being captured (flagA) and analysed (flagB).
    public boolean flagA;
    public boolean flagB;

    // Whether the player's settings panel is open.
    public final MutableStateFlow<Boolean> panelOpen = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    @Override
    protected void onCleared() {
        if (this.videoRenderer != null) {
            this.videoRenderer.release();
        }
    }

    /** Closes the settings panel. */
    public final void close() {
        this.panelOpen.setValue(Boolean.FALSE);
    }

    /** Loads the video again: the player prepares its media source anew. Without a player nothing happens. */
    public final void reload() {
        VideoRenderer renderer = this.videoRenderer;
        VideoPlayer player = renderer != null ? renderer.renderer : null;
        if (player != null) {
            player.prepare();
        }
    }

    /** Makes changed settings take effect: a video already handed to the renderer loads again with them. */
    public final void applyChanges() {
        if (this.prepared) {
            reload();
        }
    }

    /** Stops capturing frames: the waiting capture is dropped and no new one is scheduled. */
    public final void stopCapture() {
        this.flagA = false;
        Runnable pending = this.pendingRunnable;
        Handler handler = this.glHandler;
        if (pending != null && handler != null) {
            handler.removeCallbacks(pending);
        }
    }
}
