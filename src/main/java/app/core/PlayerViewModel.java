package app.core;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.WindowManager;

public final class PlayerViewModel
extends BaseViewModel {
    public final EntitlementStateFlow selectedItem;
    public final EntitlementStateFlow title;
    public final EntitlementStateFlow isPlaying;
    public final EntitlementStateFlow isControlsVisible;
    public final EntitlementStateFlow isSeekingForward;
    public final EntitlementStateFlow isSeekingBackward;
    public final EntitlementStateFlow isMuted;
    public final EntitlementStateFlow seekCount;
    public final EntitlementStateFlow isLoading;
    public final EntitlementStateFlow volume;
    public final EntitlementStateFlow isScrubbing;
    public final EntitlementStateFlow progress;
    public final EntitlementStateFlow isEnded;
    public final EntitlementStateFlow isSeeking;
    public final EntitlementStateFlow pendingError;
    public final EntitlementStateFlow isLocked;
    public final EntitlementStateFlow isReady;
    public final EntitlementStateFlow isAudioFocused;
    public final EntitlementStateFlow durationSeconds;
    public final EntitlementStateFlow positionSeconds;
    public final EntitlementHolder titleState;
    public final EntitlementHolder durationState;
    public final EntitlementHolder positionState;
    public final EntitlementHolder isPlayingState;
    public final EntitlementHolder isSeekingState2;
    public final EntitlementHolder isControlsVisibleState;
    public final EntitlementHolder isLoopingState;
    public final EntitlementHolder isSeekingForwardState;
    public final EntitlementHolder isSeekingBackwardState;
    public final EntitlementHolder isMutedState;
    public final EntitlementHolder isLoadingState;
    public final EntitlementHolder volumeState;
    public final EntitlementHolder isScrubbingState;
    public final EntitlementHolder progressState;
    public final EntitlementHolder isEndedState;
    public final EntitlementHolder isSeekingState;
    public final EntitlementHolder pendingErrorState;
    public final EntitlementHolder isLockedState;
    public boolean isVisible;
    public boolean isForeground;
    public boolean isFirstPlay;
    public AudioFocusHelper audioFocusHelper;
    public ComposeHost config;
    public BrightnessControl screenBrightnessController;
    public DataBridgeController player;
    public JobRef playbackJob;
    public MessengerIpcClient mediaSource;
    public JobRef loadJob;
    public PanelHeaderHandler onPlayCallback;
    public PanelHeaderHandler onStopCallback;
    public PanelGateHandler onVolumeChanged;
    public String mediaId;

    public PlayerViewModel() {
        ComposeHost.Companion.getClass();
        this.config = ComposeHost.DEFAULT;
        this.selectedItem = FlowUtil.stateOf(null);
        this.title = FlowUtil.stateOf("Video");
        this.titleState = new EntitlementHolder(this.title);
        Double zero = 0.0;
        this.durationSeconds = FlowUtil.stateOf(zero);
        this.durationState = new EntitlementHolder(this.durationSeconds);
        this.positionSeconds = FlowUtil.stateOf(zero);
        this.positionState = new EntitlementHolder(this.positionSeconds);
        Boolean off = Boolean.FALSE;
        this.isPlaying = FlowUtil.stateOf(off);
        this.isPlayingState = new EntitlementHolder(this.isPlaying);
        EntitlementStateFlow seekingFlow = FlowUtil.stateOf(off);
        this.isSeekingState2 = new EntitlementHolder(seekingFlow);
        this.isControlsVisible = FlowUtil.stateOf(Boolean.TRUE);
        this.isControlsVisibleState = new EntitlementHolder(this.isControlsVisible);
        FlowUtil.stateOf(off);
        EntitlementStateFlow loopingFlow = FlowUtil.stateOf(off);
        this.isLoopingState = new EntitlementHolder(loopingFlow);
        this.isSeekingForward = FlowUtil.stateOf(off);
        this.isSeekingForwardState = new EntitlementHolder(this.isSeekingForward);
        this.isSeekingBackward = FlowUtil.stateOf(off);
        this.isSeekingBackwardState = new EntitlementHolder(this.isSeekingBackward);
        this.isMuted = FlowUtil.stateOf(off);
        this.isMutedState = new EntitlementHolder(this.isMuted);
        this.seekCount = FlowUtil.stateOf(0);
        this.isLoading = FlowUtil.stateOf(off);
        this.isLoadingState = new EntitlementHolder(this.isLoading);
        this.volume = FlowUtil.stateOf(zero);
        this.volumeState = new EntitlementHolder(this.volume);
        this.isScrubbing = FlowUtil.stateOf(off);
        this.isScrubbingState = new EntitlementHolder(this.isScrubbing);
        this.progress = FlowUtil.stateOf(zero);
        this.progressState = new EntitlementHolder(this.progress);
        this.isEnded = FlowUtil.stateOf(off);
        this.isEndedState = new EntitlementHolder(this.isEnded);
        this.isSeeking = FlowUtil.stateOf(off);
        this.isSeekingState = new EntitlementHolder(this.isSeeking);
        this.pendingError = FlowUtil.stateOf(null);
        this.pendingErrorState = new EntitlementHolder(this.pendingError);
        this.isLocked = FlowUtil.stateOf(off);
        this.isLockedState = new EntitlementHolder(this.isLocked);
        this.isFirstPlay = true;
        this.isReady = FlowUtil.stateOf(off);
        this.isAudioFocused = FlowUtil.stateOf(off);
    }

    public final void cancelPlaybackJob() {
        CancellableJob job = this.playbackJob;
        if (job != null) {
            job.cancel(null);
        }
        this.playbackJob = null;
    }

    public final boolean isAllowedToPlay() {
        EntitlementManager manager = EntitlementManager.INSTANCE;
        if (!EntitlementManager.isCachedActive()) {
            UserAccess.Companion.getClass();
            UserAccess access = UserAccess.shared;
            if (access == null) {
                Checks.throwUninitialized("shared");
                throw null;
            }
            String mediaId = this.mediaId;
            int allowed;
            synchronized (access) {
                allowed = access.enabled && CollectionUtil.contains(access.grantedIds, mediaId) ? 1 : 0;
            }
            if (allowed == 0) {
                return false;
            }
        }
        return true;
    }

    public final void loadMedia() {
        this.cancelPlaybackJob();
        this.playbackJob = ViewFocusUtil.launch(ComposeUtil.scopeOf(this), null, null, new PlayerTask(this, null, 2), 3);
    }

    @Override
    public final void onCleared() {
        CancellableJob job = this.loadJob;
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
            attributes.screenBrightness = -1.0f;
            activity.getWindow().setAttributes(attributes);
            EntitlementStateFlow brightnessState = (EntitlementStateFlow)brightness.brightnessState;
            Float defaultBrightness = 0.5f;
            brightnessState.getClass();
            brightnessState.update(null, defaultBrightness);
        }
    }

    public final void seekBackward() {
        if (!this.config.seekEnabled) {
            return;
        }
        EntitlementStateFlow seekCount = this.seekCount;
        seekCount.update(null, ((Number)seekCount.getValue()).intValue() + 1);
        double step = this.config.seekStepSeconds;
        double offset = ((Number)seekCount.getValue()).doubleValue() * step;
        double target = ((Number)this.positionSeconds.getValue()).doubleValue() - offset;
        this.setPositionSeconds(target < 0.0 ? 0.0 : target);
        this.setSeeking(false);
    }

    public final void seekForward() {
        if (!this.config.seekEnabled) {
            return;
        }
        EntitlementStateFlow seekCount = this.seekCount;
        seekCount.update(null, ((Number)seekCount.getValue()).intValue() + 1);
        double step = this.config.seekStepSeconds;
        double offset = ((Number)seekCount.getValue()).doubleValue() * step;
        double target = ((Number)this.positionSeconds.getValue()).doubleValue() + offset;
        double duration = ((Number)this.durationSeconds.getValue()).doubleValue();
        this.setPositionSeconds(target > duration ? duration : target);
        this.setSeeking(true);
    }

    public final void setPositionSeconds(double position) {
        double clamped = PassUtils.clampDouble(position, 0.0, ((Number)this.durationSeconds.getValue()).doubleValue());
        PanelGateHandler handler = this.onVolumeChanged;
        if (handler != null) {
            handler.invoke(clamped);
        }
        Double boxed = clamped;
        EntitlementStateFlow positionSeconds = this.positionSeconds;
        positionSeconds.getClass();
        positionSeconds.update(null, boxed);
    }

    public final void resumePlayback() {
        Boolean visible = Boolean.TRUE;
        EntitlementStateFlow controlsVisible = this.isControlsVisible;
        controlsVisible.getClass();
        controlsVisible.update(null, visible);
        if ((Boolean)this.isPlaying.getValue()) {
            this.loadMedia();
        }
    }

    public final void setSeeking(boolean forward) {
        if (forward) {
            Boolean seeking = Boolean.TRUE;
            EntitlementStateFlow seekingForward = this.isSeekingForward;
            seekingForward.getClass();
            seekingForward.update(null, seeking);
        } else {
            Boolean seeking = Boolean.TRUE;
            EntitlementStateFlow seekingBackward = this.isSeekingBackward;
            seekingBackward.getClass();
            seekingBackward.update(null, seeking);
        }
        ViewFocusUtil.launch(ComposeUtil.scopeOf(this), null, null, new PlayerTask(this, null, 5), 3);
    }

    public final void startPlayback() {
        if (!this.isVisible) return;
        if (!this.isForeground) return;
        this.isFirstPlay = true;
        CancellableJob job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = ViewFocusUtil.launch(ComposeUtil.scopeOf(this), null, null, new StartPlaybackTask(this, null), 3);
    }

    public final void stop() {
        PanelHeaderHandler onStop = this.onStopCallback;
        if (onStop != null) {
            onStop.invoke();
        }
        Boolean notPlaying = Boolean.FALSE;
        EntitlementStateFlow isPlaying = this.isPlaying;
        isPlaying.getClass();
        isPlaying.update(null, notPlaying);
        Boolean visible = Boolean.TRUE;
        EntitlementStateFlow controlsVisible = this.isControlsVisible;
        controlsVisible.getClass();
        controlsVisible.update(null, visible);
        this.cancelPlaybackJob();
    }

    public final void togglePlay() {
        EntitlementStateFlow isPlaying = this.isPlaying;
        if ((Boolean)isPlaying.getValue()) {
            this.stop();
            return;
        }
        AudioFocusHelper helper = this.audioFocusHelper;
        if (helper != null && !helper.hasFocus) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(1).setContentType(3).build();
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener((AudioFocusListener)helper.focusListener).build();
            helper.focusRequest = audioFocusRequest;
            AudioManager audioManager = (AudioManager)helper.audioManager;
            audioFocusRequest.getClass();
            helper.hasFocus = audioManager.requestAudioFocus(audioFocusRequest) == 1;
        }
        PanelHeaderHandler onPlay = this.onPlayCallback;
        if (onPlay != null) {
            onPlay.invoke();
        }
        isPlaying.update(null, Boolean.TRUE);
        this.resumePlayback();
    }
}
