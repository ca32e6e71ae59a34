/*
 * Suspend lambda that sets up playback. If the settings view model is not marked started, it
 * creates the GL and analysis handler threads and posts an initial task to the GL thread. It then
 * installs the player action and the seek, play, stop and position handlers, and, when an activity
 * is present, attaches a data bridge, a messenger client, a brightness controller and an audio
 * focus helper to the player view model. invokeSuspend has no suspension points, so one call
 * finishes the whole setup and returns Unit. create copies every captured value into a fresh
 * instance, and invoke runs that instance.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/** Coroutine that performs the one-time player initialization. */
public final class InitPlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel model;
    public final RecordingManager recorder;
    public final Activity activity;
    public final PlayerViewModel playerViewModel;
    public final Context context;
    public final ComposeHost playerSettings;

    public InitPlayerCoroutine(SettingsViewModel model, RecordingManager recorder,
                        Activity activity, PlayerViewModel playerViewModel, Context context,
                        ComposeHost playerSettings,
                        Continuation continuation) {
        // Arity 2 matches the scope-and-continuation form that invoke accepts.
        super(2, continuation);
        this.model = model;
        this.recorder = recorder;
        this.activity = activity;
        this.playerViewModel = playerViewModel;
        this.context = context;
        this.playerSettings = playerSettings;
    }

    @Override
    public final Continuation create(Object up, Continuation continuation) {
        return new InitPlayerCoroutine(model, recorder, activity, playerViewModel, context, playerSettings,
                continuation);
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Every invoke goes through create, so each run starts from a new instance; the scope is
        // cast but not kept.
        return ((InitPlayerCoroutine) create((CoroutineScope) arg0, (Continuation) arg1))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming value is a failure result; the normal call passes Unit, which
        // goes straight through.
        ResultKt.throwOnFailure(obj);

        SettingsViewModel vm = model;

        // Worker threads are only created when not already started.
        if (!vm.started.getValue()) {
            HandlerThread glThread = new HandlerThread("GL-Thread");
            glThread.start();
            vm.glThread = glThread;
            // getLooper needs a started thread, so start() has to come before the Handler is built
            // on that looper.
            vm.glHandler = new Handler(vm.glThread.getLooper());

            HandlerThread analysisThread = new HandlerThread("Analysis-Thread");
            analysisThread.start();
            vm.analysisThread = analysisThread;
            vm.analysisHandler = new Handler(vm.analysisThread.getLooper());

            Handler glHandler = vm.glHandler;
            // Posting DispatchRunnable variant 7 makes that work run on the new GL thread, not on
            // the coroutine's thread.
            if (glHandler != null) glHandler.post(new DispatchRunnable(vm, 7));
        }

        PlayerViewModel cfg = playerViewModel;
        // playerHandler is replaced on every run, even when the threads were already started.
        vm.playerHandler = new PlayerAction(cfg, 16);

        PanelGateHandler seekCallback = new PanelGateHandler(vm, 2);
        PanelHeaderHandler positionClock = new PanelHeaderHandler(vm, 4);
        PanelHeaderHandler playCallback = new PanelHeaderHandler(vm, 5);
        PanelHeaderHandler pauseCallback = new PanelHeaderHandler(vm, 6);
        // The recorder gets the position handler whether or not an activity is present.
        recorder.timer = positionClock;

        Activity activity = this.activity;
        // Without an activity, only the handlers and recorder.timer are set, and everything below is
        // skipped.
        if (activity != null) {
            Context ctx = context;
            // context and playerSettings are required only when an activity is present. A null
            // throws NullPointerException here.
            Objects.requireNonNull(ctx);
            ComposeHost svc = playerSettings;
            Objects.requireNonNull(svc);

            cfg.config = svc;
            cfg.onSeek = seekCallback;
            cfg.onPlayCallback = playCallback;
            cfg.onStopCallback = pauseCallback;

            DataBridgeController adapter = DataBridgeController.Companion.getInstance(ctx);
            cfg.player = adapter;
            // Snapshot of the adaptive flag at this moment, false when the flow is null; later
            // changes to the flow are not copied into isReady by this code.
            boolean adaptiveEnabled = false;
            StateFlow adaptiveFlow = adapter.adaptiveEnabledFlow;
            if (adaptiveFlow != null) {
                adaptiveEnabled = ((Boolean) adaptiveFlow.getValue()).booleanValue();
            }
            MutableStateFlow readyFlow = cfg.isReady;
            Boolean readyVal = Boolean.valueOf(adaptiveEnabled);
            // Calling getClass() on the flow throws NullPointerException if isReady is null,
            // before setValue is reached.
            readyFlow.getClass();
            readyFlow.setValue(readyVal);

            DataBridgeController adapter2 = cfg.player;
            boolean strokeActive = false;
            // cfg.player was set to adapter just above; its strokeActiveFlow value is copied once
            // into isAudioFocused, and a null flow leaves false.
            if (adapter2 != null) {
                StateFlow strokeFlow = adapter2.strokeActiveFlow;
                if (strokeFlow != null) {
                    strokeActive = ((Boolean) strokeFlow.getValue()).booleanValue();
                }
            }
            MutableStateFlow audioFocusFlow = cfg.isAudioFocused;
            Boolean strokeVal = Boolean.valueOf(strokeActive);
            audioFocusFlow.getClass();
            audioFocusFlow.setValue(strokeVal);

            MessengerIpcClient playbackApi = new MessengerIpcClient(ctx);
            cfg.mediaSource = playbackApi;

            // Window brightness; a negative value means unset, in which case 0.5 is used.
            BrightnessControl brightness = new BrightnessControl();
            brightness.activity = activity;
            Window window = activity.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            float screenBrightness = attrs.screenBrightness;
            // A negative value such as -1 (no override) becomes 0.5, while a set value such as 0.8
            // is kept.
            float brightnessValue = screenBrightness < 0f ? 0.5f : screenBrightness;
            MutableStateFlow brightnessFlow = StateFlowKt.MutableStateFlow(brightnessValue);
            brightness.brightnessFlow = brightnessFlow;
            // brightnessState is a read-only view of the same flow, so values written to
            // brightnessFlow show up there.
            brightness.brightnessState = FlowKt.asStateFlow(brightnessFlow);
            cfg.screenBrightnessController = brightness;

            // Audio focus handling.
            final PlayerAction focusHandler = new PlayerAction(cfg, 18);
            DispatchFunction focusCallback = new DispatchFunction(24);

            AudioFocusHelper focusHelper = new AudioFocusHelper();
            focusHelper.listener = focusHandler;
            // "audio" is the audio service name; requireNonNull throws before the cast if the
            // service is not available.
            Object audioSvc = ctx.getSystemService("audio");
            Objects.requireNonNull(audioSvc);
            focusHelper.audioManager = (AudioManager) audioSvc;
            // The focus listener is given a Handler on the main looper, tying its handling to the
            // main thread.
            focusHelper.focusListener = new AudioFocusListener(focusHelper, new Handler(Looper.getMainLooper()));
            cfg.audioFocusHelper = focusHelper;
        }

        return Unit.INSTANCE;
    }
}
