/*
 * Builds the player screen in one composable call. It makes the screen's view-model store and view
 * models, registers the lifecycle, setup, load, duration and teardown effects, keeps per-video UI
 * states, and registers two pickers. It then hands all of this to a SettingsPanel drawn through
 * PopupLambda. The helpers remember, state and launcher keep their values in the composer's
 * remembered slots. VideoPlayer therefore has to call them in the same order on every composition,
 * including the state calls inside the SettingsPanel argument list.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The player screen (BrowserHelpers.BrowserContent shows it over the page for a detected video).
 * Its view models live in a store of its own, cleared when the screen leaves, as a navigation
 * destination's are. It joins them as the player's parts expect: the pause/resume observer on the
 * lifecycle (DispatchingLambda kind 0), the one-time setup (InitPlayerCoroutine), the media load
 * (MediaLoadTask: the page as referer, its user agent, HLS when the page said so) once the
 * player's threads have started, the video's duration into the player (StateUpdateCoroutine 2),
 * the teardown on leaving (LaunchTaskFactory), and the controls (SettingsPanel, onClose its close
 * button; its settings panel shows while the settings view model's panelOpen is set). The
 * panel's document picker (any type) plays a picked video or loads a picked funscript
 * (LoadFunscriptLambda), and either closes the panel; the folder picker receives the saved
 * funscripts (CoroutineTask 2). headers is not read: the load makes the request headers.
 */
public final class SharedUtils {
    /**
     * Holds only static members, so it is never instantiated.
     */
    private SharedUtils() {
    }

    /**
     * changed and defaults are not read, and modifier goes only to PopupLambda.render. uri is the
     * key of every state made here, so opening another video resets them.
     */
    public static void VideoPlayer(Uri uri, String title, String pageUrl, boolean isHls, String userAgent,
            Map headers, Function0 onClose, Object modifier, ComposerState composer, int changed, int defaults) {
        // Paired with the endReplaceGroup at the end of the method, and there is no return in
        // between; an early exit would leave the group open.
        composer.startReplaceGroup(-1271);
        Context context = (Context) composer.consume(HostLocals.LOCAL_CONTEXT);
        // activityOf must yield a ComponentActivity, or this cast throws; the pickers below need
        // its result registry.
        ComponentActivity activity = (ComponentActivity) HostLocals.activityOf(context);
        LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(HostLocals.LOCAL_LIFECYCLE_OWNER);
        // The store is made once, so recompositions get the same view models instead of new ones.
        ViewModelStore store = (ViewModelStore) remember(composer, () -> new ViewModelStore());
        // When the screen leaves, clearing the store runs each view model's onCleared;
        // SettingsViewModel then releases its video renderer.
        DeviceUiKt.disposableEffectOneKey(store, scope -> (Function0) () -> {
            store.clear();
            return Unit.INSTANCE;
        }, composer);
        // NewInstanceFactory needs public no-argument constructors. provider.get returns the
        // instance already in the store when there is one.
        ViewModelProvider provider = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory());
        PlayerViewModel player = provider.get(PlayerViewModel.class);
        SettingsViewModel settings = provider.get(SettingsViewModel.class);
        // Only true on the first composition for this view model, so there is one renderer and one
        // FunScript per screen. Both take the application context rather than the activity.
        if (settings.videoRenderer == null) {
            settings.videoRenderer = new VideoRenderer(context.getApplicationContext(), settings.mainHandler);
            settings.script = new FunScript(context.getApplicationContext());
        }
        // These three are process-wide singletons, not held in the store, so clearing it leaves
        // them alive.
        RecordingManager session = RecordingManager.Companion.getInstance(context);
        SettingsRepository script = SettingsRepository.Companion.getInstance();
        DataBridgeController bridge = DataBridgeController.Companion.getInstance(context);
        // Keyed on all three, so a new lifecycle owner or view model removes the old observer and
        // registers a new one.
        DeviceUiKt.disposableEffectKeys(new Object[]{lifecycleOwner, player, settings},
                new DispatchingLambda(lifecycleOwner, player, settings, 0), composer);
        // Keyed on settings alone, so the setup runs once per SettingsViewModel.
        DeviceUiKt.launchedEffectOneKey(composer,
                new InitPlayerCoroutine(settings, session, activity, player, context, ComposeHost.DEFAULT, null), settings);

        // A video picked in the panel; while null, the page's uri plays.
        MutableStateValue picked = state(composer, uri, null);
        MutableStateValue fromSheet = state(composer, uri, false);
        MutableStateValue recording = state(composer, uri, false);
        MutableStateValue saved = state(composer, uri, false);
        MutableStateValue levelShown = state(composer, uri, true);
        MutableStateValue indicatorShown = state(composer, uri, false);
        MutableStateValue scriptLoaded = state(composer, uri, false);
        MutableStateValue aiOn = state(composer, uri, false);
        MutableStateValue menuOpen = state(composer, uri, false);
        // Taken from the flow rather than made with state, so it follows panelOpen and does not
        // reset when uri changes.
        MutableStateValue settingsOpen = ComposeHelpers.rememberFlowValue(settings.panelOpen, composer);
        MutableStateValue orientationSet = state(composer, uri, true);
        MutableStateValue off = state(composer, uri, false);
        MutableStateValue none = state(composer, uri, null);

        // A cancelled pick gives null and does nothing. A video/ type switches the source and
        // closes the panel. Any other document, including one whose type is unknown, is loaded as
        // a funscript.
        ValueHolder3 documents = launcher(composer, activity, "player-documents", new ActivityResultContracts.OpenDocument(), result -> {
            Uri document = (Uri) result;
            String type = document == null ? null : context.getContentResolver().getType(document);
            if (type != null && type.startsWith("video/")) {
                picked.setValue(document);
                settings.close();
            } else if (document != null) {
                // Runs in the player view model's scope, which ends when the store is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(player), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoadFunscriptLambda(settings, document, session, bridge, context, (MutableBooleanState) fromSheet, script,
                                (MutableBooleanState) recording, (MutableBooleanState) saved, (MutableBooleanState) scriptLoaded,
                                (MutableBooleanState) indicatorShown, null));
            }
        });
        // A cancelled folder pick gives null and is ignored. Saving runs on the IO dispatcher.
        ValueHolder3 folders = launcher(composer, activity, "player-folders", new ActivityResultContracts.OpenDocumentTree(), result -> {
            if (result != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(player), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new CoroutineTask(context, result, new Ref.BooleanRef(), null, 2));
            }
        });

        StateValue started = ComposeHelpers.rememberFlowValue(settings.started, composer);
        Uri source = picked.getValue() != null ? (Uri) picked.getValue() : uri;
        // A reference comparison, true only while picked is null. The page's title, URL, user
        // agent and HLS flag therefore go only to the page's own video; a picked file gets nulls
        // and false.
        boolean fromPage = source == uri;
        // Reruns when the source changes or when started flips, so a load waits for the player's
        // threads and repeats for a newly picked video.
        DeviceUiKt.launchedEffectTwoKeys(source, started.getValue(), new MediaLoadTask(player, context, source, fromPage ? title : null, bridge,
                settings, fromPage ? pageUrl : null, fromPage ? userAgent : null, fromPage && isHls, (MutableState) started, null), composer);
        // Non-null here because the renderer was set on first composition above.
        StateValue duration = ComposeHelpers.rememberFlowValue(settings.videoRenderer.durationSeconds, composer);
        // Keyed on the duration value, so each new duration is pushed into the player.
        DeviceUiKt.launchedEffectOneKey(composer, new StateUpdateCoroutine(player, (MutableState) duration, null, 2), duration.getValue());
        // Keyed on settings, so the teardown runs when the screen leaves, not on recomposition.
        DeviceUiKt.disposableEffectOneKey(settings,
                new LaunchTaskFactory(session, script, bridge, settings, activity, (WritableState) orientationSet), composer);

        // Screen width and height in dp feed PanelStyle, so a configuration change such as a
        // rotation rebuilds it.
        Configuration configuration = (Configuration) composer.consume(HostLocals.LOCAL_CONFIGURATION);
        // The cast unboxes, so a null in displayLevelFlow would throw NullPointerException here.
        int level = (Integer) ComposeHelpers.rememberFlowValue(bridge.displayLevelFlow, composer).getValue();
        // settingsOpen and none are each passed twice and off four times, so those slots share one
        // state. The items list and the two 0.5f states are made by state calls inside this list.
        SettingsPanel panel = new SettingsPanel(settings, ComposeHost.DEFAULT, player, onClose, true, session,
                ComposeHelpers.rememberFlowValue(player.titleState, composer), fromSheet, documents, script, bridge, folders,
                new PanelStyle(configuration.screenWidthDp, configuration.screenHeightDp), 0f, 0f, 0f, null, level,
                null, null, null, null, null, null,
                ComposeHelpers.rememberFlowValue(player.isControlsVisibleState, composer),
                ComposeHelpers.rememberFlowValue(player.positionState, composer),
                ComposeHelpers.rememberFlowValue(player.durationState, composer),
                ComposeHelpers.rememberFlowValue(player.isPlayingState, composer),
                ComposeHelpers.rememberFlowValue(player.isMutedState, composer),
                ComposeHelpers.rememberFlowValue(player.isLockedState, composer),
                ComposeHelpers.rememberFlowValue(player.volumeState, composer),
                levelShown, recording, aiOn, saved, state(composer, uri, Collections.emptyList()), indicatorShown, settingsOpen,
                ComposeHelpers.rememberFlowValue(player.isScrubbingState, composer),
                ComposeHelpers.rememberFlowValue(player.progressState, composer),
                menuOpen, settingsOpen, none, null, none,
                ComposeHelpers.rememberFlowValue(player.isSeekingForwardState, composer),
                ComposeHelpers.rememberFlowValue(player.isSeekingBackwardState, composer),
                off, off, state(composer, uri, 0.5f), off, state(composer, uri, 0.5f),
                null, null, null, null, null, null, null, null, null, null, null,
                ComposeHelpers.rememberFlowValue(player.pendingErrorState, composer));
        PopupLambda.render(modifier, false, panel, composer, 0, 0);
        composer.endReplaceGroup();
    }

    /** A value made once and kept while the screen stays. */
    static Object remember(ComposerState composer, Function0 make) {
        // EMPTY marks a slot never written, so make runs only on the first composition and its
        // result is returned after that.
        Object value = composer.rememberedValue();
        if (value == ComposerCompanion.EMPTY) {
            value = make.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }

    /** A state of the screen, made anew with initial for each video the browser opens (key). */
    static MutableStateValue state(ComposerState composer, Object key, Object initial) {
        // changed is called before the slot is read and whatever it holds, so the key is compared
        // on every composition. A new uri, or a first composition, stores a fresh state holding
        // initial.
        boolean keyChanged = composer.changed(key);
        Object value = composer.rememberedValue();
        if (keyChanged || value == ComposerCompanion.EMPTY) {
            value = new SnapshotMutableState(initial, null);
            composer.updateRememberedValue(value);
        }
        return (MutableStateValue) value;
    }

    /**
     * rememberLauncherForActivityResult: a launcher for contract registered under key with the
     * activity's result registry, whose result goes to callback.
     */
    static ValueHolder3 launcher(ComposerState composer, ComponentActivity activity, String key, ActivityResultContract contract,
            ActivityResultCallback callback) {
        // The holder is made once, but register runs on every composition under the fixed key, so
        // the launcher field always holds the latest registration and callback.
        ValueHolder3 holder = (ValueHolder3) remember(composer, () -> new ValueHolder3(contract));
        holder.launcher = activity.getActivityResultRegistry().register(key, contract, callback);
        // Keyed on the holder, so unregister runs only when the screen leaves, on whatever
        // launcher the field then holds.
        DeviceUiKt.disposableEffectOneKey(holder, scope -> (Function0) () -> {
            holder.launcher.unregister();
            return Unit.INSTANCE;
        }, composer);
        return holder;
    }
}
