package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.nornerix.app.device.model.DeviceInfo;
import java.time.Duration;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBridgeControllerTest {
    private static final String SCRIPT =
            "{\"version\":\"1.0\",\"actions\":[{\"at\":200,\"pos\":80},{\"at\":100,\"pos\":20},{\"at\":400,\"pos\":0}]}";

    private DataBridgeController bridge;
    private SettingsRepository script;
    private long videoTimeMs;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        bridge = DataBridgeController.Companion.getInstance(app);
        script = bridge.repository;
        script.inverted = false;
        // A connected SYNC_ONE device with sync on, as BleScanner lists it once connected.
        bridge.getController().getConnectedDevices().setValue(Collections.singletonList(
                new DeviceInfo("AA:BB:CC:DD:EE:01", "SyncOne", null, -40, 80, true, false, "S1-0001", null, null)));
        bridge.sessionState = () -> videoTimeMs;
    }

    private void playFunscript() {
        assertTrue(script.load(SCRIPT, "clip.funscript"));
        bridge.mode.setValue(BridgeMode.FUNSCRIPT);
        bridge.funscriptJob = BuildersKt.launch(bridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DataBridgeTask(bridge, null, 1));
        bridge.start();
    }

    private void runFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Job 3: the funscript's level at the video's time is sent to the connected devices. */
    @Test
    public void funscriptDrivesConnectedDevicesAsTheVideoPlays() {
        videoTimeMs = 150;
        playFunscript();
        runFor(250);
        // Halfway between (100, 20) and (200, 80).
        assertEquals(Integer.valueOf(50), bridge.displayLevel.getValue());
        assertEquals(Integer.valueOf(50), bridge.lastSyncedLevel);

        videoTimeMs = 300;
        runFor(250);
        assertEquals(Integer.valueOf(40), bridge.lastSyncedLevel);

        bridge.reset();
        runFor(50);
        assertSame(BridgeMode.AI, bridge.mode.getValue());
        assertNull(bridge.funscriptJob);
        bridge.stop();
    }

    @Test
    public void levelsOutsideTheScriptHoldTheEndsAndInversionMirrors() {
        videoTimeMs = 0;
        playFunscript();
        runFor(120);
        assertEquals(Integer.valueOf(20), bridge.displayLevel.getValue());
        videoTimeMs = 5000;
        runFor(120);
        assertEquals(Integer.valueOf(0), bridge.displayLevel.getValue());
        script.inverted = true;
        videoTimeMs = 200;
        runFor(120);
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
        bridge.syncDevices(true);
        assertFalse(bridge.syncing);
        bridge.gateCondition = null;
    }

    @Test
    public void funscriptParsingKeepsOnlyUsableActionsInTimeOrder() {
        SettingsRepository repository = new SettingsRepository();
        assertFalse(repository.load("not json", "a"));
        assertFalse(repository.load("{\"actions\":[]}", "a"));
        assertFalse(repository.load("{\"actions\":[{\"at\":10}]}", "a"));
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
}
