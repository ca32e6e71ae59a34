/*
 * Tears down a screen's playback and analysis in one release call. It stops recording, empties the
 * shared points, stops the data bridge and its jobs, shuts the settings view model's analysis and
 * GL threads, and finally restores orientation. Most steps skip parts that are null or inactive.
 */
package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScreenCleanup implements Releasable {
    public final RecordingManager recorder;
    public final SettingsRepository sharedState;
    public final DataBridgeController bridge;
    public final SettingsViewModel settings;
    public final Activity activity;
    public final WritableState orientationFlag;

    public ScreenCleanup(RecordingManager recordingManager, SettingsRepository settingsRepository, DataBridgeController bridge, SettingsViewModel settings, Activity activity, WritableState orientationFlag) {
        this.recorder = recordingManager;
        this.sharedState = settingsRepository;
        this.bridge = bridge;
        this.settings = settings;
        this.activity = activity;
        this.orientationFlag = orientationFlag;
    }

    @Override
    public final void release() {
        this.orientationFlag.setValue(Boolean.FALSE);

        RecordingManager recorder = this.recorder;
        // stopRecording runs only while recording, but the timer is cleared either way.
        if (recorder.recording) {
            recorder.stopRecording();
        }
        recorder.timer = null;

        SettingsRepository sharedState = this.sharedState;
        // Points, selection and the dirty flag are reset together, and only when points exist.
        if (!sharedState.points.isEmpty()) {
            sharedState.points = CollectionsKt.emptyList();
            sharedState.selection = null;
            sharedState.dirty = false;
            System.out.getClass();
        }

        DataBridgeController bridge = this.bridge;
        bridge.videoClock = null;
        MutableStateFlow syncState = bridge.mode;
        // Only FUNSCRIPT mode cancels the funscript job and falls back to AI; other modes keep
        // their value.
        if (syncState.getValue() == BridgeMode.FUNSCRIPT) {
            Job funscriptJob = bridge.funscriptJob;
            if (funscriptJob != null) {
                funscriptJob.cancel(null);
            }
            bridge.funscriptJob = null;
            syncState.setValue(BridgeMode.AI);
        }
        // The script job is cancelled in every mode before the bridge is reset and stopped.
        Job scriptJob = bridge.scriptJob;
        if (scriptJob != null) {
            scriptJob.cancel(null);
        }
        bridge.scriptJob = null;
        bridge.currentScript = null;
        bridge.reset();
        bridge.stop();

        SettingsViewModel settings = this.settings;
        settings.stopCapture();
        FunScript frameAnalysisController = settings.script;
        if (frameAnalysisController != null) {
            frameAnalysisController.analysisEnabled.setValue(Boolean.FALSE);
            frameAnalysisController.resultChannel.tryEmit(AnalysisReset.INSTANCE);
        }
        settings.analysisEnabled = false;
        // Recycling and clearing happen inside bitmapLock, so code synchronized on that lock sees
        // either a live bitmap or null.
        synchronized (settings.bitmapLock) {
            Bitmap bitmap = settings.lastBitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            settings.lastBitmap = null;
        }
        final int i = 4;
        // The pending runnable is removed from glHandler here, before that handler is discarded
        // below.
        Runnable callbackSource = settings.pendingRunnable;
        if (callbackSource != null) {
            Handler handler = settings.glHandler;
            if (handler != null) {
                handler.removeCallbacks(callbackSource);
            }
        }
        settings.pendingRunnable = null;
        settings.mainHandler.removeCallbacksAndMessages(null);
        Handler handler2 = settings.analysisHandler;
        if (handler2 != null) {
            // The task is posted before quitSafely, which still delivers messages already due in
            // the queue, so this cleanup task runs before the loop ends.
            handler2.post(new CallbackSource(settings, i));
        }
        HandlerThread handlerThread = settings.analysisThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        try {
            Thread thread = settings.analysisThread;
            if (thread != null) {
                // Waits at most 500 ms; on timeout or interruption the fields are still cleared
                // below.
                thread.join(500L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        settings.analysisThread = null;
        settings.analysisHandler = null;
        final int i2 = 5;
        Handler handler3 = settings.glHandler;
        if (handler3 != null) {
            // The GL thread gets the same sequence, with a wait of up to 1000 ms.
            handler3.post(new CallbackSource(settings, i2));
        }
        HandlerThread handlerThread2 = settings.glThread;
        if (handlerThread2 != null) {
            handlerThread2.quitSafely();
        }
        try {
            Thread thread2 = settings.glThread;
            if (thread2 != null) {
                thread2.join(1000L);
            }
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        settings.glThread = null;
        settings.glHandler = null;
        settings.flagA = false;
        settings.flagB = false;
        MutableStateFlow isPlaying = settings.stateHolder;
        Boolean value = Boolean.FALSE;
        isPlaying.getClass();
        isPlaying.setValue(value);
        Activity activity = this.activity;
        if (activity != null) {
            // 2 is ActivityInfo.SCREEN_ORIENTATION_USER, which hands orientation back to the
            // user's setting; this is skipped when no activity was given.
            activity.setRequestedOrientation(2);
        }
    }
}
