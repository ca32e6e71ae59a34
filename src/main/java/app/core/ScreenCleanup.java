package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Tears down the recorder, settings selection, sync jobs and capture threads when the screen is
 * released.
 */
public final class ScreenCleanup implements Releasable {
    public final RecordingManager recorder;
    public final SettingsRepository sharedState;
    public final DataBridgeController viewModel;
    public final SettingsViewModel player;
    public final Activity activity;
    public final WritableState orientationFlag;

    public ScreenCleanup(RecordingManager recordingManager, SettingsRepository settingsRepository, DataBridgeController deviceControlViewModel, SettingsViewModel viewModel, Activity activity, WritableState orientationFlag) {
        this.recorder = recordingManager;
        this.sharedState = settingsRepository;
        this.viewModel = deviceControlViewModel;
        this.player = viewModel;
        this.activity = activity;
        this.orientationFlag = orientationFlag;
    }

    @Override
    public final void release() {
        // The orientation flag is cleared first, before any teardown runs.
        this.orientationFlag.setValue(Boolean.FALSE);

        RecordingManager recorder = this.recorder;
        if (recorder.recording) {
            recorder.stopRecording();
        }
        // The callback is dropped even when nothing was recording.
        recorder.timer = null;

        SettingsRepository sharedState = this.sharedState;
        // The reset happens only when there are entries; an empty repository keeps its selection
        // and dirty flag as they are.
        if (!sharedState.points.isEmpty()) {
            sharedState.points = CollectionsKt.emptyList();
            sharedState.selection = null;
            sharedState.dirty = false;
            System.out.getClass();
        }

        DataBridgeController viewModel = this.viewModel;
        viewModel.videoClock = null;
        MutableStateFlow syncState = viewModel.mode;
        // The funscript job is cancelled only in FUNSCRIPT mode, which then falls back to AI. The
        // script job is cancelled in every mode.
        if (syncState.getValue() == BridgeMode.FUNSCRIPT) {
            Job service = viewModel.funscriptJob;
            if (service != null) {
                service.cancel(null);
            }
            viewModel.funscriptJob = null;
            syncState.setValue(BridgeMode.AI);
        }
        Job service2 = viewModel.scriptJob;
        if (service2 != null) {
            service2.cancel(null);
        }
        viewModel.scriptJob = null;
        viewModel.currentScript = null;
        viewModel.reset();
        viewModel.stop();

        SettingsViewModel player = this.player;
        player.stopCapture();
        FunScript frameAnalysisController = player.script;
        if (frameAnalysisController != null) {
            frameAnalysisController.analysisEnabled.setValue(Boolean.FALSE);
            frameAnalysisController.resultChannel.tryEmit(AnalysisReset.INSTANCE);
        }
        player.analysisEnabled = false;
        // The bitmap is recycled and cleared as one step for every thread that locks bitmapLock.
        synchronized (player.bitmapLock) {
            Bitmap bitmap = player.lastBitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            player.lastBitmap = null;
        }
        final int i = 4;
        // The pending runnable is removed from the worker handler before that handler receives its
        // final post.
        Runnable callbackSource = player.pendingRunnable;
        if (callbackSource != null) {
            Handler handler = player.glHandler;
            if (handler != null) {
                handler.removeCallbacks(callbackSource);
            }
        }
        player.pendingRunnable = null;
        player.mainHandler.removeCallbacksAndMessages(null);
        Handler handler2 = player.analysisHandler;
        if (handler2 != null) {
            // The final runnable is posted before quitSafely; quitSafely still runs messages
            // already due, so it executes.
            handler2.post(new CallbackSource(player, i));
        }
        HandlerThread handlerThread = player.analysisThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        try {
            Thread thread = player.analysisThread;
            if (thread != null) {
                // The join waits at most 500 ms. The references below are dropped even if the
                // thread is still running.
                thread.join(500L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        player.analysisThread = null;
        player.analysisHandler = null;
        final int i2 = 5;
        Handler handler3 = player.glHandler;
        if (handler3 != null) {
            handler3.post(new CallbackSource(player, i2));
        }
        HandlerThread handlerThread2 = player.glThread;
        if (handlerThread2 != null) {
            handlerThread2.quitSafely();
        }
        try {
            Thread thread2 = player.glThread;
            if (thread2 != null) {
                // The worker thread gets up to 1000 ms to finish.
                thread2.join(1000L);
            }
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        player.glThread = null;
        player.glHandler = null;
        player.flagA = false;
        player.flagB = false;
        MutableStateFlow isPlaying = player.stateHolder;
        Boolean value = Boolean.FALSE;
        isPlaying.getClass();
        isPlaying.setValue(value);
        Activity activity = this.activity;
        if (activity != null) {
            // 2 is ActivityInfo.SCREEN_ORIENTATION_USER. The call is skipped when there is no
            // activity.
            activity.setRequestedOrientation(2);
        }
    }
}
