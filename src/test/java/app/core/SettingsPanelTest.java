package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The player's controls sheet (SettingsPanel) composed as views under Robolectric, its buttons,
 * seek bar and gesture layer driving PlayerViewModel, RecordingManager and DataBridgeController.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {

    /** The activity-result launchers the sheet's pickers hand their launches to. */
    static final class Picker extends ActivityResultLauncher {
        final List<Object> launched = new ArrayList<>();

        @Override
        public void launch(Object input, ActivityOptionsCompat options) {
            launched.add(input);
        }

        @Override
        public void unregister() {
        }

        @Override
        public ActivityResultContract getContract() {
            return null;
        }
    }

    static MutableStateValue state(Object value) {
        return new SnapshotMutableState(value, null);
    }

    Activity activity;
    PlayerViewModel player;
    SettingsViewModel screen;
    RecordingManager session;
    DataBridgeController bridge;
    VideoPlayer video;
    ValueHolder3 scriptPicker = new ValueHolder3(new ActivityResultContracts.OpenDocument());
    ValueHolder3 folderPicker = new ValueHolder3(new ActivityResultContracts.OpenDocumentTree());
    Picker scripts = new Picker();
    Picker folders = new Picker();
    MutableStateValue title = state("Clip");
    MutableStateValue fromSheet = state(false);
    MutableStateValue position = state(0.0);
    MutableStateValue duration = state(90.0);
    MutableStateValue playing = state(false);
    MutableStateValue recording = state(false);
    MutableStateValue aiOn = state(false);
    MutableStateValue saved = state(false);
    MutableStateValue strokes = state(false);
    ComposeViewBase host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new PlayerViewModel();
        player.durationSeconds.setValue(90.0);
        screen = new SettingsViewModel();
        screen.videoRenderer = new VideoRenderer(activity, new Handler(Looper.getMainLooper()));
        video = new VideoPlayer(activity);
        screen.videoRenderer.renderer = video;
        // The screen's callbacks into its video, as InitPlayerCoroutine wires them.
        player.onPlayCallback = new PanelHeaderHandler(screen, 5);
        player.onStopCallback = new PanelHeaderHandler(screen, 6);
        player.onVolumeChanged = seconds -> {
            video.seekTo((long) ((Double) seconds * 1000));
            return Unit.INSTANCE;
        };
        session = RecordingManager.Companion.getInstance(activity);
        session.timer = new PanelHeaderHandler(screen, 4);
        bridge = DataBridgeController.Companion.getInstance(activity);
        scriptPicker.launcher = scripts;
        folderPicker.launcher = folders;

        MutableStateValue[] unused = new MutableStateValue[17];
        for (int i = 0; i < unused.length; i++) {
            unused[i] = state(null);
        }
        SettingsPanel panel = new SettingsPanel(screen, new ComposeHost(true, 10.0, true), player, () -> Unit.INSTANCE, true, session,
                title, fromSheet, scriptPicker, SettingsRepository.Companion.getInstance(), bridge, folderPicker, new PanelStyle(400f, 800f),
                0f, 0f, 0f, null, 50, unused[0], unused[1], unused[2], unused[3], unused[4], unused[5],
                state(true), position, duration, playing, state(false), state(false), state(0.0),
                state(false), recording, aiOn, saved, state(Collections.emptyList()), strokes, state(false),
                state(false), state(0.0), state(true), state(false), state(null), "Player", state(null),
                state(false), state(false), state(false), state(false), state(0.5f), state(false), state(0.5f),
                unused[6], unused[7], unused[8], unused[9], unused[10], unused[11], unused[12], unused[13], unused[14], unused[15],
                unused[16], state(null));
        host = new ComposeViewBase(activity) {
            @Override
            public void content(int changed, ComposerState composer) {
                composer.startRestartGroup(31);
                panel.invoke(new androidx.compose.foundation.layout.c(400f, 800f), composer, 0);
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope = new RestartLambda(changed, 10, this);
                }
            }
        };
        activity.setContentView(host);
        idle(0);
    }

    @After
    public void tearDown() {
        session.recording = false;
        session.timer = null;
        bridge.stop();
        bridge.reset();
        bridge.mode.setValue(BridgeMode.AI);
        SettingsRepository.Companion.getInstance().points = CollectionsKt.emptyList();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (type.isInstance(view) && shown != null && text.equals(shown.toString())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void tap(String label) {
        View view = find(host, TextView.class, label);
        assertNotNull(label, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(label, view.performClick());
        idle(0);
    }

    /** Job 1 from the sheet: play, drag the seek bar (the video follows on release), seek forward, pause. */
    @Test
    public void sheetPlaysSeeksAndPauses() {
        tap("Play");
        assertEquals(Boolean.TRUE, player.isPlaying.getValue());
        assertTrue(video.playWhenReady);

        SeekBar bar = find(host, SeekBar.class, "Seek");
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        assertEquals(Boolean.TRUE, player.isScrubbing.getValue());
        bar.setProgress(500);
        drag.onProgressChanged(bar, 500, true);
        player.positionSeconds.setValue(3.0);
        new PlayerAction(player, 16).invoke(4.0);
        assertEquals("the video's own position waits while scrubbing", 3.0, (Double) player.positionSeconds.getValue(), 0.0);
        drag.onStopTrackingTouch(bar);
        assertEquals(45.0, (Double) player.positionSeconds.getValue(), 0.0);
        assertEquals(45_000, video.getCurrentPosition());
        assertEquals(Boolean.FALSE, player.isScrubbing.getValue());

        tap("Forward");
        assertEquals(55.0, (Double) player.positionSeconds.getValue(), 0.0);
        playing.setValue(true);
        idle(0);
        tap("Pause");
        assertEquals(Boolean.FALSE, player.isPlaying.getValue());
        assertFalse(video.playWhenReady);
    }

    /** Job 2 from the sheet: a web video plays from the play button only with the pass. */
    @Test
    public void webVideoPlaysFromTheSheetOnlyWithThePass() {
        player.isVisible = true;
        player.isForeground = true;
        player.mediaId = "web-clip";
        UserAccess.shared.enabled = false;
        UserAccess.shared.grantedIds.clear();
        tap("Play");
        idle(200);
        assertEquals(Boolean.FALSE, player.isPlaying.getValue());
        assertEquals(Boolean.TRUE, player.isLocked.getValue());
        assertFalse(video.playWhenReady);

        UserAccess.shared.enabled = true;
        UserAccess.shared.grantedIds.add("web-clip");
        tap("Play");
        idle(200);
        assertEquals(Boolean.TRUE, player.isPlaying.getValue());
        assertEquals(Boolean.FALSE, player.isLocked.getValue());
        assertTrue(video.playWhenReady);
        UserAccess.shared.enabled = false;
        UserAccess.shared.grantedIds.clear();
    }

    /** Job 5 from the sheet: record strokes under the video's title, stop saves the funscript, export opens the folder picker. */
    @Test
    public void recordingFromTheSheetSavesAFunscriptToExport() throws Exception {
        tap("Record");
        assertTrue(session.recording);
        assertEquals(Boolean.TRUE, recording.getValue());
        idle(0);
        // Strokes as the bridge records them while the video plays (time, level).
        session.unfilteredActions.add(new ObjectPair(0L, 10));
        session.actions.add(new ObjectPair(0L, 10));
        session.unfilteredActions.add(new ObjectPair(500L, 90));
        session.actions.add(new ObjectPair(500L, 80));

        tap("Stop recording");
        assertFalse(session.recording);
        File saved = new File(new File(activity.getExternalFilesDir(null), "Funscripts"), "Clip.funscript");
        assertTrue(saved.exists());
        assertTrue(kotlin.io.FilesKt.readText(saved, kotlin.text.Charsets.UTF_8).contains("\"pos\":80"));
        assertEquals(Boolean.TRUE, this.saved.getValue());

        tap("Export");
        assertEquals(Collections.singletonList(null), folders.launched);
    }

    /** Job 3 from the sheet: loading a funscript opens the document picker for any type. */
    @Test
    public void loadFunscriptOpensThePicker() {
        tap("Load funscript");
        assertEquals(1, scripts.launched.size());
        assertEquals("*/*", ((String[]) scripts.launched.get(0))[0]);
        assertEquals(Boolean.TRUE, fromSheet.getValue());
    }

    /** Job 4 from the sheet: AI strokes switch the bridge to the frame analyser; a frame sets its level. */
    @Test
    public void aiStrokesFollowTheAnalysedFrames() {
        screen.script = new FunScript(activity);
        SettingsRepository.Companion.getInstance().points = CollectionsKt.listOf(new ScriptPoint(0L, 10));
        tap("AI strokes");
        assertEquals(BridgeMode.AI, bridge.mode.getValue());
        assertTrue(SettingsRepository.Companion.getInstance().points.isEmpty());
        assertEquals(Boolean.TRUE, screen.script.analysisEnabled.getValue());
        assertEquals(Boolean.TRUE, strokes.getValue());
        idle(0);
        screen.script.processFrame(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        idle(0);
        assertEquals(50, bridge.currentLevel);

        tap("AI strokes off");
        assertEquals(Boolean.FALSE, screen.script.analysisEnabled.getValue());
        assertNull(bridge.scriptJob);
    }

    /** Job 6 on the video: a horizontal swipe moves the position and the video follows when it ends. */
    @Test
    public void seekSwipeOnTheVideo() {
        View surface = find(host, ControlsPanel.GestureSurface.class, "Player gestures");
        surface.layout(0, 0, 1000, 500);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 252, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 254, 0));
        assertEquals(Boolean.TRUE, player.isScrubbing.getValue());
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 254, 0));
        idle(0);
        assertEquals(Boolean.FALSE, player.isScrubbing.getValue());
        double moved = (Double) player.positionSeconds.getValue();
        assertTrue("moved " + moved, moved > 0.0);
        assertEquals((long) (moved * 1000), video.getCurrentPosition());
    }

    void swipe(View surface, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, toY, 0));
        idle(0);
    }

    /** Job 6 on the video: an upward swipe on the start half raises the brightness, on the end half the volume. */
    @Test
    public void verticalSwipesSetBrightnessOnTheStartHalfAndVolumeOnTheEnd() {
        BrightnessControl brightness = new BrightnessControl();
        brightness.activity = activity;
        brightness.brightnessFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0.5f);
        player.screenBrightnessController = brightness;
        player.mediaSource = new MessengerIpcClient(activity);
        kotlinx.coroutines.flow.MutableStateFlow volume = (kotlinx.coroutines.flow.MutableStateFlow) player.mediaSource.executor;
        float volumeBefore = ((Number) volume.getValue()).floatValue();
        View surface = find(host, ControlsPanel.GestureSurface.class, "Player gestures");
        surface.layout(0, 0, 1000, 500);

        swipe(surface, 100, 400, 100);
        float raised = activity.getWindow().getAttributes().screenBrightness;
        assertTrue("brightness " + raised, raised > 0.5f);
        assertEquals(volumeBefore, ((Number) volume.getValue()).floatValue(), 0f);

        swipe(surface, 900, 400, 100);
        assertTrue(((Number) volume.getValue()).floatValue() > volumeBefore);
        assertEquals(raised, activity.getWindow().getAttributes().screenBrightness, 0f);
    }
}
