/*
 * Exercises RecordingManager's recording flow and its helpers. addAction keeps an action list in
 * time order, and actionsToJson turns such a list into funscript JSON. stopRecording writes the
 * filtered and unfiltered lists to files named from the sanitized title, and loadScripts reads
 * them back. The first two tests use the shared instance from Companion.getInstance, so state set
 * there stays on that instance for later tests; the second of them clears it before asserting. The
 * remaining tests build a fresh manager.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordingManagerTest {

    /** Strokes recorded while recording are saved as funscripts under Funscripts. */
    @Test
    public void stopRecordingSavesBothFunscriptsAndLoadsThemBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingManager recorder = RecordingManager.Companion.getInstance(context);
        // The slash and the colon in the title become underscores in the file name.
        recorder.title = "my/clip:1";
        recorder.recording = true;
        // 100 and 400 ms are 300 ms apart, well beyond the 50 ms window, so each list keeps both
        // points.
        RecordingManager.addAction(recorder.unfilteredActions, 100L, 10);
        RecordingManager.addAction(recorder.unfilteredActions, 400L, 90);
        RecordingManager.addAction(recorder.actions, 100L, 12);
        RecordingManager.addAction(recorder.actions, 400L, 88);

        recorder.stopRecording();

        assertFalse(recorder.recording);
        assertEquals("my_clip_1", recorder.scriptName);
        assertTrue(recorder.unfilteredActions.isEmpty());
        File dir = new File(context.getExternalFilesDir(null), "Funscripts");
        assertTrue(new File(dir, "my_clip_1.funscript").exists());
        assertTrue(new File(dir, "my_clip_1_unfiltered.funscript").exists());

        // first holds the filtered script and second the unfiltered one. A pos of 88 comes only
        // from the filtered list, so this shows the two files were not swapped.
        ObjectPair scripts = recorder.loadScripts();
        JSONArray filtered = new JSONObject((String) scripts.first).getJSONArray("actions");
        assertEquals(2, filtered.length());
        assertEquals(88, filtered.getJSONObject(1).getInt("pos"));
        JSONArray unfiltered = new JSONObject((String) scripts.second).getJSONArray("actions");
        assertEquals(400L, unfiltered.getJSONObject(1).getLong("at"));
    }

    /** A stroke recorded after a seek back, between the first and the last recorded times, takes its place in time order. */
    @Test
    public void strokeRecordedAfterASeekBackKeepsTimeOrder() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingManager recorder = RecordingManager.Companion.getInstance(context);
        long[] times = {100L, 400L, 200L};
        int[] next = {0};
        // The timer returns 100, then 400, then 200 on successive calls, so the third stroke lands
        // between the first two.
        recorder.timer = () -> times[next[0]++];
        recorder.recording = true;
        for (long ignored : times) {
            // Each call feeds one stroke event through the data bridge, and the recorder stores it
            // at the timer's next time.
            new SuspendTask(3, null, DataBridgeController.Companion.getInstance(context)).invoke(new StrokeMoveEvent(40, 0f, 0f, 1f), null);
        }
        ArrayList<Object> recorded = new ArrayList<>();
        for (Object action : recorder.unfilteredActions) {
            recorded.add(((ObjectPair) action).first);
        }
        // The shared instance is reset before asserting, so a failure here does not leave strokes
        // behind for other tests.
        recorder.recording = false;
        recorder.unfilteredActions.clear();
        recorder.actions.clear();
        // 200 is 100 ms from 100 and 200 ms from 400, both outside the window, so nothing is
        // replaced and the new stroke is inserted in the middle.
        assertEquals(Arrays.asList(100L, 200L, 400L), recorded);
    }

    @Test
    public void stopWithNothingRecordedWritesNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh manager is used so that no strokes left on the shared instance reach this stop.
        RecordingManager recorder = new RecordingManager(context);
        recorder.recording = true;
        recorder.stopRecording();
        assertFalse(recorder.recording);
        assertNull(recorder.scriptName);
        assertNull(recorder.loadScripts());
    }

    @Test
    public void funscriptJsonHasHeaderAndActions() throws Exception {
        ArrayList list = new ArrayList();
        list.add(new ObjectPair(0L, 0));
        list.add(new ObjectPair(250L, 100));
        JSONObject script = new JSONObject(RecordingManager.actionsToJson(list));
        assertEquals("1.0", script.getString("version"));
        assertFalse(script.getBoolean("inverted"));
        assertEquals(90, script.getInt("range"));
        JSONArray actions = script.getJSONArray("actions");
        assertEquals(250L, actions.getJSONObject(1).getLong("at"));
        assertEquals(100, actions.getJSONObject(1).getInt("pos"));
    }

    /** An action replaces those within 50 ms of it, both bounds inclusive, and keeps time order. */
    @Test
    public void addActionReplacesNeighboursWithin50ms() {
        // For 180 the window runs from 130 to 230. 140 is 40 away and 230 is exactly 50 away, so
        // both are removed. 100 is 80 away and 300 is 120 away, so both stay.
        ArrayList list = new ArrayList();
        list.add(new ObjectPair(100L, 1));
        list.add(new ObjectPair(140L, 2));
        list.add(new ObjectPair(230L, 3));
        list.add(new ObjectPair(300L, 4));
        RecordingManager.addAction(list, 180L, 5);
        assertEquals(3, list.size());
        assertEquals(100L, ((ObjectPair) list.get(0)).first);
        assertEquals(new ObjectPair(180L, 5), list.get(1));
        assertEquals(300L, ((ObjectPair) list.get(2)).first);
    }

    @Test
    public void sanitizedNameFallsBackToUntitled() {
        RecordingManager recorder = new RecordingManager(RuntimeEnvironment.getApplication());
        assertEquals("Untitled", recorder.sanitizedName());
        recorder.title = "a\\b*c?d\"e<f>g|h";
        assertEquals("a_b_c_d_e_f_g_h", recorder.sanitizedName());
    }
}
