/*
 * Holds a video player's screen state as mutable state flows, most paired with a read-only
 * StateFlow view for observers, and drives playback through coroutine jobs in viewModelScope.
 * togglePlay and stop switch isPlaying and the controls, and togglePlay requests audio focus
 * before play. loadMedia and startPlayback each keep one tracked job and cancel the previous one.
 * Seeking keeps positionSeconds between zero and the duration and reports it through onSeek.
 * isAllowedToPlay gates on a cached entitlement or a granted media id, and onCleared releases the
 * player, audio focus and window brightness.
 */
package app.core;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.WindowManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerViewModel
extends ViewModel {
    public final MutableStateFlow selectedItem;
    public final MutableStateFlow title;
    public final MutableStateFlow isPlaying;
    public final MutableStateFlow isControlsVisible;
    public final MutableStateFlow isSeekingForward;
    public final MutableStateFlow isSeekingBackward;
    public final MutableStateFlow isMuted;
    public final MutableStateFlow seekCount;
    public final MutableStateFlow isLoading;
    public final MutableStateFlow volume;
    public final MutableStateFlow isScrubbing;
    public final MutableStateFlow progress;
    public final MutableStateFlow isEnded;
    public final MutableStateFlow isSeeking;
    public final MutableStateFlow pendingError;
    public final MutableStateFlow isLocked;
    public final MutableStateFlow isReady;
    public final MutableStateFlow isAudioFocused;
    public final MutableStateFlow durationSeconds;
    public final MutableStateFlow positionSeconds;
    /**
     * Read-only views made with asStateFlow; observers cannot write through them.
     */
    public final StateFlow titleState;
    public final StateFlow durationState;
    public final StateFlow positionState;
    public final StateFlow isPlayingState;
    public final StateFlow isSeekingState2;
    public final StateFlow isControlsVisibleState;
    public final StateFlow isLoopingState;
    public final StateFlow isSeekingForwardState;
    public final StateFlow isSeekingBackwardState;
    public final StateFlow isMutedState;
    public final StateFlow isLoadingState;
    public final StateFlow volumeState;
    public final StateFlow isScrubbingState;
    public final StateFlow progressState;
    public final StateFlow isEndedState;
    public final StateFlow isSeekingState;
    public final StateFlow pendingErrorState;
    public final StateFlow isLockedState;
    /**
     * startPlayback proceeds only while both this and isForeground are true.
     */
    public boolean isVisible;
    // Set while a play request waits for the pass check (startPlayback runs only then), so a
    // second request does not start another.
    public boolean isForeground;
    /**
     * Set to true by the constructor and again by each startPlayback call.
     */
    public boolean isFirstPlay;
    public AudioFocusHelper audioFocusHelper;
    public ComposeHost config;
    public BrightnessControl screenBrightnessController;
    public DataBridgeController player;
    /**
     * Job started by loadMedia; stop and cancelPlaybackJob cancel it.
     */
    public Job playbackJob;
    public MessengerIpcClient mediaSource;
    /**
     * Job started by startPlayback; a new start and onCleared cancel it.
     */
    public Job loadJob;
    public Function0 onPlayCallback;
    public Function0 onStopCallback;
    /**
     * Receives each clamped seek target before positionSeconds changes.
     */
    public Function1 onSeek;
    public String mediaId;
    // Whether vertical swipes set the volume (right side) and brightness (left side), and
    // horizontal swipes seek; gestureConfig scales a swipe to a change.
    public final MutableStateFlow volumeGestureEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final MutableStateFlow brightnessGestureEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final MutableStateFlow seekGestureEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public GestureConfig gestureConfig = GestureConfig.DEFAULT;
    // Set by MediaLoadTask for each new media item.
    public boolean needsReset;
    // "web:" and a digest of a web video's host, path and identifying query; null for local files.
    public String cacheKey;
    // The play gate as GattConnectJob.pollShared checks it while video sync runs: the check is on,
    // the sync it stops and starts is this player's controller, the code it may grant is the media
    // id, and a refusal sets rejected and calls onRejected.
    public boolean verificationEnabled = true;
    public Function0 onRejected;
    public final MutableStateFlow<Boolean> rejected = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Gives the same answer as isAllowedToPlay for the current mediaId.
     */
    public final boolean isVerified() {
        return isAllowedToPlay();
    }

    public final DataBridgeController getController() {
        return this.player;
    }

    public final String getCode() {
        return this.mediaId;
    }

    /**
     * Starts with the title "Video", zero duration and position, controls visible and the other
     * flags false. config comes from ComposeHost.DEFAULT, so seeking follows its seekEnabled and
     * seekStepSeconds.
     */
    public PlayerViewModel() {
        ComposeHost.Companion.getClass();
        this.config = ComposeHost.DEFAULT;
        this.selectedItem = StateFlowKt.MutableStateFlow(null);
        this.title = StateFlowKt.MutableStateFlow("Video");
        this.titleState = FlowKt.asStateFlow(this.title);
        Double zero = 0.0;
        this.durationSeconds = StateFlowKt.MutableStateFlow(zero);
        this.durationState = FlowKt.asStateFlow(this.durationSeconds);
        this.positionSeconds = StateFlowKt.MutableStateFlow(zero);
        this.positionState = FlowKt.asStateFlow(this.positionSeconds);
        Boolean off = Boolean.FALSE;
        this.isPlaying = StateFlowKt.MutableStateFlow(off);
        this.isPlayingState = FlowKt.asStateFlow(this.isPlaying);
        MutableStateFlow seekingFlow = StateFlowKt.MutableStateFlow(off);
        this.isSeekingState2 = FlowKt.asStateFlow(seekingFlow);
        this.isControlsVisible = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.isControlsVisibleState = FlowKt.asStateFlow(this.isControlsVisible);
        StateFlowKt.MutableStateFlow(off);
        MutableStateFlow loopingFlow = StateFlowKt.MutableStateFlow(off);
        this.isLoopingState = FlowKt.asStateFlow(loopingFlow);
        this.isSeekingForward = StateFlowKt.MutableStateFlow(off);
        this.isSeekingForwardState = FlowKt.asStateFlow(this.isSeekingForward);
        this.isSeekingBackward = StateFlowKt.MutableStateFlow(off);
        this.isSeekingBackwardState = FlowKt.asStateFlow(this.isSeekingBackward);
        this.isMuted = StateFlowKt.MutableStateFlow(off);
        this.isMutedState = FlowKt.asStateFlow(this.isMuted);
        this.seekCount = StateFlowKt.MutableStateFlow(0);
        this.isLoading = StateFlowKt.MutableStateFlow(off);
        this.isLoadingState = FlowKt.asStateFlow(this.isLoading);
        this.volume = StateFlowKt.MutableStateFlow(zero);
        this.volumeState = FlowKt.asStateFlow(this.volume);
        this.isScrubbing = StateFlowKt.MutableStateFlow(off);
        this.isScrubbingState = FlowKt.asStateFlow(this.isScrubbing);
        this.progress = StateFlowKt.MutableStateFlow(zero);
        this.progressState = FlowKt.asStateFlow(this.progress);
        this.isEnded = StateFlowKt.MutableStateFlow(off);
        this.isEndedState = FlowKt.asStateFlow(this.isEnded);
        this.isSeeking = StateFlowKt.MutableStateFlow(off);
        this.isSeekingState = FlowKt.asStateFlow(this.isSeeking);
        this.pendingError = StateFlowKt.MutableStateFlow(null);
        this.pendingErrorState = FlowKt.asStateFlow(this.pendingError);
        this.isLocked = StateFlowKt.MutableStateFlow(off);
        this.isLockedState = FlowKt.asStateFlow(this.isLocked);
        this.isFirstPlay = true;
        this.isReady = StateFlowKt.MutableStateFlow(off);
        this.isAudioFocused = StateFlowKt.MutableStateFlow(off);
    }

    /**
     * Clears the field even when no job was running, so a later loadMedia starts from an empty
     * slot.
     */
    public final void cancelPlaybackJob() {
        Job job = this.playbackJob;
        if (job != null) {
            job.cancel(null);
        }
        this.playbackJob = null;
    }

    /**
     * A cached active entitlement allows play at once. Otherwise UserAccess.shared must be set, or
     * an uninitialized-property exception is thrown, and play is allowed only when access is
     * enabled and grantedIds contains mediaId. Both fields are read under the access object's
     * lock, so they are seen together.
     */
    public final boolean isAllowedToPlay() {
        EntitlementManager manager = EntitlementManager.INSTANCE;
        if (!EntitlementManager.isCachedActive()) {
            UserAccess.Companion.getClass();
            UserAccess access = UserAccess.shared;
            if (access == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            String mediaId = this.mediaId;
            int allowed;
            synchronized (access) {
                allowed = access.enabled && CollectionsKt.contains(access.grantedIds, mediaId) ? 1 : 0;
            }
            if (allowed == 0) {
                return false;
            }
        }
        return true;
    }

    public final void loadMedia() {
        // Cancelling first keeps at most one PlayerTask tracked in playbackJob.
        this.cancelPlaybackJob();
        this.playbackJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerTask(this, null, 2));
    }

    @Override
    public final void onCleared() {
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        DataBridgeController player = this.player;
        if (player != null) {
            player.stop();
        }
        player = this.player;
        if (player != null) {
            player.gateCondition = null;
        }
        AudioFocusHelper helper = this.audioFocusHelper;
        if (helper != null) {
            AudioFocusRequest request = (AudioFocusRequest)helper.focusRequest;
            if (request != null) {
                ((AudioManager)helper.audioManager).abandonAudioFocusRequest(request);
            }
            helper.hasFocus = false;
            helper.focusRequest = null;
        }
        BrightnessControl brightness = this.screenBrightnessController;
        if (brightness != null) {
            Activity activity = (Activity)brightness.activity;
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, so the window follows the
            // system setting again; the brightness flow is then reset to 0.5.
            attributes.screenBrightness = -1.0f;
            activity.getWindow().setAttributes(attributes);
            MutableStateFlow brightnessState = (MutableStateFlow)brightness.brightnessFlow;
            Float defaultBrightness = 0.5f;
            brightnessState.getClass();
            brightnessState.setValue(defaultBrightness);
        }
    }

    /**
     * Each call raises seekCount and steps back seekCount times seekStepSeconds from the current
     * position, so repeated presses jump further. With step 10, position 100 and seekCount 0, the
     * first call lands on 90 and the next on 70; targets below zero become zero.
     */
    public final void seekBackward() {
        if (!this.config.seekEnabled) {
            return;
        }
        MutableStateFlow seekCount = this.seekCount;
        seekCount.setValue(((Number)seekCount.getValue()).intValue() + 1);
        double step = this.config.seekStepSeconds;
        double offset = ((Number)seekCount.getValue()).doubleValue() * step;
        double target = ((Number)this.positionSeconds.getValue()).doubleValue() - offset;
        this.setPositionSeconds(target < 0.0 ? 0.0 : target);
        this.setSeeking(false);
    }

    /**
     * Mirrors seekBackward but is capped at the duration: with step 10, position 90, duration 95
     * and seekCount 0, the target 100 becomes 95.
     */
    public final void seekForward() {
        if (!this.config.seekEnabled) {
            return;
        }
        MutableStateFlow seekCount = this.seekCount;
        seekCount.setValue(((Number)seekCount.getValue()).intValue() + 1);
        double step = this.config.seekStepSeconds;
        double offset = ((Number)seekCount.getValue()).doubleValue() * step;
        double target = ((Number)this.positionSeconds.getValue()).doubleValue() + offset;
        double duration = ((Number)this.durationSeconds.getValue()).doubleValue();
        this.setPositionSeconds(target > duration ? duration : target);
        this.setSeeking(true);
    }

    /**
     * coerceIn keeps the position between zero and the current duration, so while the duration is
     * still 0 every seek lands on 0. onSeek sees the clamped value before positionSeconds is
     * updated.
     */
    public final void setPositionSeconds(double position) {
        double clamped = RangesKt.coerceIn(position, 0.0, ((Number)this.durationSeconds.getValue()).doubleValue());
        Function1 handler = this.onSeek;
        if (handler != null) {
            handler.invoke(clamped);
        }
        Double boxed = clamped;
        MutableStateFlow positionSeconds = this.positionSeconds;
        positionSeconds.getClass();
        positionSeconds.setValue(boxed);
    }

    /**
     * Shows the controls on every call, but reloads media only when isPlaying is already true.
     */
    public final void resumePlayback() {
        Boolean visible = Boolean.TRUE;
        MutableStateFlow controlsVisible = this.isControlsVisible;
        controlsVisible.getClass();
        controlsVisible.setValue(visible);
        if ((Boolean)this.isPlaying.getValue()) {
            this.loadMedia();
        }
    }

    /**
     * Raises only the flag for the given direction, then launches a PlayerTask that is not stored,
     * so cancelPlaybackJob does not cancel it.
     */
    public final void setSeeking(boolean forward) {
        if (forward) {
            Boolean seeking = Boolean.TRUE;
            MutableStateFlow seekingForward = this.isSeekingForward;
            seekingForward.getClass();
            seekingForward.setValue(seeking);
        } else {
            Boolean seeking = Boolean.TRUE;
            MutableStateFlow seekingBackward = this.isSeekingBackward;
            seekingBackward.getClass();
            seekingBackward.setValue(seeking);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerTask(this, null, 5));
    }

    /**
     * Replaces any running load job with a new StartPlaybackTask, cancelling the old one first.
     */
    public final void startPlayback() {
        if (!this.isVisible) return;
        if (!this.isForeground) return;
        this.isFirstPlay = true;
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartPlaybackTask(this, null));
    }

    /**
     * onStopCallback runs before any flag changes; then isPlaying is cleared, the controls are
     * shown and the playback job is cancelled.
     */
    public final void stop() {
        Function0 onStop = this.onStopCallback;
        if (onStop != null) {
            onStop.invoke();
        }
        Boolean notPlaying = Boolean.FALSE;
        MutableStateFlow isPlaying = this.isPlaying;
        isPlaying.getClass();
        isPlaying.setValue(notPlaying);
        Boolean visible = Boolean.TRUE;
        MutableStateFlow controlsVisible = this.isControlsVisible;
        controlsVisible.getClass();
        controlsVisible.setValue(visible);
        this.cancelPlaybackJob();
    }

    /**
     * When playing, this stops. Otherwise it requests audio focus if a helper exists without
     * focus, runs onPlayCallback, sets isPlaying and calls resumePlayback, which now sees
     * isPlaying true and so calls loadMedia.
     */
    public final void togglePlay() {
        MutableStateFlow isPlaying = this.isPlaying;
        if ((Boolean)isPlaying.getValue()) {
            this.stop();
            return;
        }
        AudioFocusHelper helper = this.audioFocusHelper;
        if (helper != null && !helper.hasFocus) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener((AudioFocusListener)helper.focusListener).build();
            helper.focusRequest = audioFocusRequest;
            AudioManager audioManager = (AudioManager)helper.audioManager;
            audioFocusRequest.getClass();
            // hasFocus becomes true only for AUDIOFOCUS_REQUEST_GRANTED; a delayed grant leaves it
            // false, so the next togglePlay requests focus again.
            helper.hasFocus = audioManager.requestAudioFocus(audioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        Function0 onPlay = this.onPlayCallback;
        if (onPlay != null) {
            onPlay.invoke();
        }
        isPlaying.setValue(Boolean.TRUE);
        this.resumePlayback();
    }
}
