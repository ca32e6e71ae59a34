/*
 * Sets up a running recording, a loaded funscript with the bridge in funscript mode and a launched
 * job, and a screen with analysis on and a landscape flag. It then runs LaunchTaskFactory's effect
 * and releases what it returns. The assertions check that this one release stops and saves the
 * recording, clears the script, resets the bridge and the screen, and changes the activity's
 * orientation request.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenCleanupTest {

    /** A plain state holder for the screen's orientation flag. */
    private static final class Flag implements WritableState {
        /**
         * Starts as TRUE, so a FALSE after release shows that the cleanup wrote the flag rather
         * than leaving it alone.
         */
        Object value = Boolean.TRUE;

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
     * Leaving the player screen (its disposable effect, LaunchTaskFactory) ends the
     * recording, which saves the strokes as funscripts, and tears the funscript mode down.
     */
    @Test
    public void leavingThePlayerSavesTheRecordingAndLeavesFunscriptMode() {
        Application app = RuntimeEnvironment.getApplication();
        RecordingManager recorder = RecordingManager.Companion.getInstance(app);
        recorder.title = "Evening clip";
        // A fixed clock keeps the saved actions independent of wall time; release must also set
        // the timer back to null.
        recorder.timer = () -> 0L;
        recorder.recording = true;
        // The filtered and unfiltered lists each get one action, so both files can be written: the
        // title as is and the title with the _unfiltered suffix.
        RecordingManager.addAction(recorder.unfilteredActions, 0L, 5);
        RecordingManager.addAction(recorder.actions, 0L, 7);

        DataBridgeController bridge = DataBridgeController.Companion.getInstance(app);
        SettingsRepository script = bridge.repository;
        // load returns true on success; the two points make the list non-empty, so its emptiness
        // afterwards shows it was cleared.
        assertTrue(script.load("{\"actions\":[{\"at\":0,\"pos\":10},{\"at\":500,\"pos\":90}]}", "a.funscript"));
        bridge.mode.setValue(BridgeMode.FUNSCRIPT);
        // A real job on the bridge's scope, so funscriptJob is non-null until the cleanup ends it
        // and clears the field.
        bridge.funscriptJob = BuildersKt.launch(bridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DataBridgeTask(bridge, null, 1));

        SettingsViewModel screen = new SettingsViewModel();
        screen.script = new FunScript(app);
        screen.script.analysisEnabled.setValue(true);
        screen.analysisEnabled = true;
        screen.stateHolder.setValue(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Flag landscape = new Flag();

        // The effect's result is an Object; only its release runs the teardown, so nothing is
        // reset before the cast and call.
        Object cleanup = new LaunchTaskFactory(recorder, script, bridge, screen, activity, landscape)
                .invoke(DisposableEffectScope.INSTANCE);
        ((Releasable) cleanup).release();

        assertFalse(recorder.recording);
        assertNull(recorder.timer);
        File dir = new File(app.getExternalFilesDir(null), "Funscripts");
        assertTrue(new File(dir, "Evening clip.funscript").exists());
        assertTrue(new File(dir, "Evening clip_unfiltered.funscript").exists());
        assertEquals(Boolean.FALSE, landscape.value);
        assertTrue(script.points.isEmpty());
        assertNull(script.selection);
        // Leaving funscript mode puts the bridge back in AI mode, not in some other mode.
        assertSame(BridgeMode.AI, bridge.mode.getValue());
        assertNull(bridge.funscriptJob);
        assertNull(bridge.videoClock);
        assertEquals(Boolean.FALSE, screen.script.analysisEnabled.getValue());
        assertEquals(Boolean.FALSE, screen.stateHolder.getValue());
        assertEquals(2, activity.getRequestedOrientation());
    }
}
