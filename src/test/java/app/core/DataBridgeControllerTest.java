/*
 * Drives the DataBridgeController from getInstance on Robolectric's main looper. A funscript is
 * loaded into its SettingsRepository and a job plays it against a video clock. The sync loop turns
 * the clock time into a level, shown in displayLevel and sent to the connected devices. setUp
 * fakes one connected device and swaps in a test clock. tearDown stops and resets the controller
 * and clears each hook set here, so later tests start from the same state. Other tests cover the
 * parsing rules, inversion, the gate that halts syncing and the adaptive fallback.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.nornerix.app.device.model.DeviceInfo;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DataBridgeControllerTest {
    /**
     * Actions are listed out of time order; the parsing test shows load sorts them by at, so
     * playback sees (100, 20), (200, 80), (400, 0).
     */
    private static final String SCRIPT =
            "{\"version\":\"1.0\",\"actions\":[{\"at\":200,\"pos\":80},{\"at\":100,\"pos\":20},{\"at\":400,\"pos\":0}]}";

    private DataBridgeController bridge;
    private SettingsRepository script;
    /**
     * The clock lambda from setUp reads this field, so a test sets the video time by assigning it.
     */
    private long videoTimeMs;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        bridge = DataBridgeController.Companion.getInstance(app);
        script = bridge.repository;
        // levelsOutsideTheScriptHoldTheEndsAndInversionMirrors sets this to true, so each test
        // first clears it.
        script.inverted = false;
        // A connected SYNC_ONE device with sync on, as BleScanner lists it once connected.
        bridge.getController().getConnectedDevices().setValue(Collections.singletonList(
                new DeviceInfo("AA:BB:CC:DD:EE:01", "SyncOne", null, -40, 80, true, false, "S1-0001", null, null)));
        // Replaces the controller's time source, so the levels depend only on videoTimeMs.
        bridge.videoClock = () -> videoTimeMs;
    }

    @After
    public void tearDown() {
        bridge.stop();
        bridge.reset();
        bridge.videoClock = null;
        bridge.gateCondition = null;
        bridge.getController().getConnectedDevices().setValue(Collections.emptyList());
    }

    private void playFunscript() {
        assertTrue(script.load(SCRIPT, "clip.funscript"));
        bridge.mode.setValue(BridgeMode.FUNSCRIPT);
        // The playback job is launched by hand on the controller's scope and stored in
        // funscriptJob, which reset() clears, as the file test checks.
        bridge.funscriptJob = BuildersKt.launch(bridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DataBridgeTask(bridge, null, 1));
        bridge.start();
    }

    private void runFor(long ms) {
        // Advances the main looper's clock by ms, running the work the sync loop schedules within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A plain state holder for the screen's flags. */
    private static final class Flag implements MutableBooleanState {
        Object value;

        Flag(boolean value) {
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * A funscript file is loaded (LoadFunscriptLambda) and its level at the video's time is
     * sent to the connected devices as the video plays.
     */
    @Test
    public void funscriptFromAFileDrivesConnectedDevicesAsTheVideoPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "clip.funscript");
        FilesKt.writeText(file, SCRIPT, Charsets.UTF_8);
        Uri video = Uri.parse("file:///sdcard/clip.mp4");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        SettingsViewModel screen = new SettingsViewModel();
        screen.videoRenderer = new VideoRenderer(app, new Handler(Looper.getMainLooper()));
        screen.script = new FunScript(app);
        screen.script.analysisEnabled.setValue(true);
        // Runs the video load on this thread; the short idle after it lets whatever it posted
        // finish.
        new LoadSourceRunnable(screen.videoRenderer, Collections.emptyMap(), video, false, null).run();
        runFor(10);
        Flag busy = new Flag(true);
        screen.panelOpen.setValue(true);
        Flag loaded = new Flag(false);
        Flag loading = new Flag(false);
        Flag hasScript = new Flag(false);
        Flag ready = new Flag(false);

        Job load = BuildersKt.launch(bridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadFunscriptLambda(screen, Uri.fromFile(file), RecordingManager.Companion.getInstance(app), bridge, app,
                        busy, script, loaded, loading, hasScript, ready, null));
        // The loop alternates a real sleep with a main-looper idle until the load job completes,
        // giving up after 100 rounds.
        for (int i = 0; i < 100 && !load.isCompleted(); i++) {
            Thread.sleep(20);
            runFor(5);
        }
        assertSame(BridgeMode.FUNSCRIPT, bridge.mode.getValue());
        assertEquals(Boolean.TRUE, hasScript.value);
        assertEquals(Boolean.TRUE, ready.value);
        // A successful load also turns analysis off and closes the panel.
        assertEquals(Boolean.FALSE, screen.script.analysisEnabled.getValue());
        assertEquals(Boolean.FALSE, screen.panelOpen.getValue());

        screen.videoRenderer.renderer.seekTo(150);
        bridge.start();
        runFor(120);
        // Halfway between (100, 20) and (200, 80).
        assertEquals(Integer.valueOf(50), bridge.displayLevel.getValue());
        // The same level was sent to the devices: 20 + (80 − 20) × (150 − 100) / (200 − 100) = 50.
        assertEquals(Integer.valueOf(50), bridge.lastSyncedLevel);

        screen.videoRenderer.renderer.seekTo(300);
        runFor(250);
        // At 300 ms, between (200, 80) and (400, 0): 80 − 80 × 100 / 200 = 40.
        assertEquals(Integer.valueOf(40), bridge.lastSyncedLevel);

        bridge.reset();
        runFor(50);
        // reset puts the mode back to AI and clears the funscript job.
        assertSame(BridgeMode.AI, bridge.mode.getValue());
        assertNull(bridge.funscriptJob);
        bridge.stop();
    }

    @Test
    public void levelsOutsideTheScriptHoldTheEndsAndInversionMirrors() {
        videoTimeMs = 0;
        playFunscript();
        runFor(120);
        // Before the first point at 100 ms, the level holds that point's 20.
        assertEquals(Integer.valueOf(20), bridge.displayLevel.getValue());
        videoTimeMs = 5000;
        runFor(120);
        // After the last point at 400 ms, the level holds its 0.
        assertEquals(Integer.valueOf(0), bridge.displayLevel.getValue());
        script.inverted = true;
        videoTimeMs = 200;
        runFor(120);
        // Inverted, the level 80 at 200 ms mirrors to 100 − 80 = 20.
        assertEquals(Integer.valueOf(20), bridge.displayLevel.getValue());
        bridge.reset();
        bridge.stop();
    }

    /** A failing gate stops the sync loop instead of sending. */
    @Test
    public void closedGateStopsSyncing() {
        bridge.gateCondition = () -> Boolean.FALSE;
        bridge.start();
        assertFalse(bridge.syncing);
        bridge.gateCondition = null;
        bridge.start();
        assertTrue(bridge.syncing);
        bridge.gateCondition = () -> Boolean.FALSE;
        // The gate is checked on a sync pass as well, so closing it while the loop runs stops
        // syncing.
        bridge.syncDevices(true);
        assertFalse(bridge.syncing);
        bridge.gateCondition = null;
    }

    @Test
    public void funscriptParsingKeepsOnlyUsableActionsInTimeOrder() {
        SettingsRepository repository = new SettingsRepository();
        assertFalse(repository.load("not json", "a"));
        assertFalse(repository.load("{\"actions\":[]}", "a"));
        // An action without pos is dropped, which leaves no usable action, so the load fails.
        assertFalse(repository.load("{\"actions\":[{\"at\":10}]}", "a"));
        // pos is clamped to 0..100 (150 becomes 100 and −3 becomes 0), the action with no at is
        // dropped, the rest are sorted by at, and the top-level inverted flag is read.
        assertTrue(repository.load("{\"inverted\":true,\"actions\":[{\"at\":300,\"pos\":150},{\"pos\":5},{\"at\":100,\"pos\":-3}]}", "b"));
        assertEquals(2, repository.points.size());
        assertEquals(new ScriptPoint(100, 0), repository.points.get(0));
        assertEquals(new ScriptPoint(300, 100), repository.points.get(1));
        assertTrue(repository.inverted);
        assertEquals("b", repository.selection);
        // A failed load keeps the loaded script.
        assertFalse(repository.load("{}", "c"));
        assertEquals("b", repository.selection);
    }

    /**
     * On this host: the adaptive job runs in AI mode with a stroke active; the synthesizer
     * (native, not built) reports no stroke, so the first step ends the stroke, the level falls
     * back to the filtered one and the job cancels itself.
     */
    @Test
    public void adaptiveStrokeFallsBackWithoutTheNativeSynthesizer() {
        bridge.mode.setValue(BridgeMode.AI);
        bridge.adaptiveEnabled.setValue(true);
        bridge.strokeActive.setValue(true);
        bridge.intensity.setValue(120);
        // secondaryLevel is the filtered level the job falls back to; 35 makes that fallback
        // visible in currentLevel and displayLevel.
        bridge.secondaryLevel = 35;
        bridge.updateAdaptiveSync();
        assertTrue(bridge.adaptiveJob != null);
        runFor(60);
        assertEquals(35, bridge.currentLevel);
        assertEquals(Integer.valueOf(35), bridge.displayLevel.getValue());
        assertEquals(Boolean.FALSE, bridge.strokeActive.getValue());
        // The job cancels itself and clears adaptiveJob once the stroke ends.
        assertNull(bridge.adaptiveJob);
        bridge.adaptiveEnabled.setValue(false);
        bridge.reset();
    }
}
