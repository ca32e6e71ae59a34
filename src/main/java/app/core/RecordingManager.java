/*
 * Keeps two time-ordered lists of (time, position) pairs, a filtered and an unfiltered one, and
 * stores them as JSON scripts. Each script has version, inverted, range and an actions array of
 * "at"/"pos" objects, saved in a "Funscripts" folder under the app's external files directory. The
 * file names come from the sanitized title. stopRecording cancels any pending save job, writes
 * both files, remembers the name in scriptName and clears both lists. loadScripts then reads those
 * files back when not recording, or serializes the in-memory lists while recording. Background
 * work runs in a scope on the IO dispatcher with a supervisor job.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecordingManager {

    public static final FunscriptCompanion Companion = new FunscriptCompanion();
    /**
     * Volatile, so an instance stored by one thread is seen by others that read this shared slot.
     */
    public static volatile RecordingManager INSTANCE;
    public Function0 timer;
    public String title;
    public final Context context;
    /**
     * Both lists hold ObjectPair values whose first is a Number time and whose second is a Number
     * position; every reader casts them that way.
     */
    public final ArrayList unfilteredActions = new ArrayList();
    public final ArrayList actions = new ArrayList();
    /**
     * Cancelled and cleared by stopRecording.
     */
    public Job saveJob;
    public boolean recording;
    public final CoroutineScope scope;
    /**
     * Set only after stopRecording has written both files; loadScripts uses it to find them when
     * not recording.
     */
    public String scriptName;

    public RecordingManager(Context context) {
        this.context = context;
        this.title = "";
        CoroutineDispatcher dispatcherRef = Dispatchers.getDefault();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob element = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        // A SupervisorJob keeps the failure of one child coroutine from cancelling the scope's
        // other children.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(element));
    }

    /**
     * Example: a list holding (1000, 50) yields an object with "version" "1.0", "inverted" false,
     * "range" 90 and "actions" [{"at":1000,"pos":50}]; an empty list yields an empty actions
     * array.
     */
    public static String actionsToJson(ArrayList list) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            long time = ((Number)((ObjectPair)item).first).longValue();
            int position = ((Number)((ObjectPair)item).second).intValue();
            JSONObject action = new JSONObject();
            action.put("at", time);
            action.put("pos", position);
            array.put(action);
        }

        JSONObject script = new JSONObject();
        script.put("version", "1.0");
        script.put("inverted", false);
        script.put("range", 90);
        script.put("actions", array);
        String json = script.toString();
        json.getClass();
        return json;
    }

    /** Inserts an action at the given time, replacing the actions within 50 ms of it. */
    public static void addAction(List list, long time, int position) {
        // The list must already be sorted by time for the binary search. Example: times [0, 100,
        // 130, 200] with time 120. The lower bound 70 gives start = 1, the scan stops at 200 (>
        // 170) so end = 3, and entries 1 to 2 are replaced, giving [0, 120, 200].
        int end = list.size();
        int start = 0;

        // Binary search for the first action not earlier than time - 50.
        while(start < end) {
            int middle = (start + end) / 2;
            if (((Number)((ObjectPair)list.get(middle)).first).longValue() < time - 50L) {
                start = middle + 1;
            } else {
                end = middle;
            }
        }

        for(end = start; end < list.size(); ++end) {
            if (((Number)((ObjectPair)list.get(end)).first).longValue() > time + 50L) {
                break;
            }
        }

        // When no entry falls inside the window, nothing is removed and the new pair is only
        // inserted at its sorted place.
        if (end > start) {
            list.subList(start, end).clear();
        }

        list.add(start, new ObjectPair(time, position));
    }

    /**
     * Writes the same JSON shape as actionsToJson to the file as UTF-8, replacing any earlier
     * content. Failures are rethrown unchanged through sneakyThrow, so callers get the original
     * IOException or JSONException without a throws clause.
     */
    public static void saveActions(ArrayList list, File file) {
        try {
            JSONArray array = new JSONArray();
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                long time = ((Number)((ObjectPair)item).first).longValue();
                int position = ((Number)((ObjectPair)item).second).intValue();
                JSONObject action = new JSONObject();
                action.put("at", time);
                action.put("pos", position);
                array.put(action);
            }

            JSONObject script = new JSONObject();
            script.put("version", "1.0");
            script.put("inverted", false);
            script.put("range", 90);
            script.put("actions", array);
            String json = script.toString();
            json.getClass();
            FilesKt.writeText(file, json, Charsets.UTF_8);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Returns a pair of (filtered JSON, unfiltered JSON), or null. While recording, the result is
     * null whenever the unfiltered list is empty, even if the filtered list is not. Otherwise it
     * needs a scriptName and both files on disk. The folder is created as a side effect.
     */
    public final ObjectPair loadScripts() throws IOException, JSONException {
        if (this.recording) {
            if (!this.unfilteredActions.isEmpty()) {
                return new ObjectPair(
                  actionsToJson(this.actions),
                  actionsToJson(this.unfilteredActions)
                );
            }
        } else {
            String name = this.scriptName;
            if (name != null) {
                File directory = new File(this.context.getExternalFilesDir(null), "Funscripts");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File filteredFile = new File(directory, name + ".funscript");
                File unfilteredFile = new File(directory, name + "_unfiltered.funscript");
                // If either file is missing, neither is read and the method returns null.
                if (filteredFile.exists() && unfilteredFile.exists()) {
                    return new ObjectPair(FilesKt.readText(filteredFile, Charsets.UTF_8), FilesKt.readText(unfilteredFile, Charsets.UTF_8));
                }
            }
        }

        return null;
    }

    /** Returns the title with characters not allowed in file names replaced by underscores. */
    public final String sanitizedName() {
        // An empty title falls back to "Untitled" so a file name is never empty.
        String name = this.title;
        if (name.length() == 0) {
            name = "Untitled";
        }

        // Replaces each of / \ : * ? " < > | with an underscore; for example "a/b:c" becomes
        // "a_b_c".
        Pattern pattern = Pattern.compile("[/\\\\:*?\"<>|]");
        pattern.getClass();
        String sanitized = pattern.matcher(name).replaceAll("_");
        sanitized.getClass();
        return sanitized;
    }

    /**
     * Only acts while recording, and clears the flag first. If no unfiltered actions were
     * captured, nothing is written and neither list is cleared. Otherwise both lists are saved,
     * scriptName is updated and both lists are emptied.
     */
    public final void stopRecording() {
        if (this.recording) {
            this.recording = false;
            Job job = this.saveJob;
            if (job != null) {
                job.cancel(null);
            }

            this.saveJob = null;
            ArrayList unfiltered = this.unfilteredActions;
            if (unfiltered.isEmpty()) {
                System.out.getClass();
            } else {
                File directory = new File(this.context.getExternalFilesDir(null), "Funscripts");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                String name = this.sanitizedName();
                File unfilteredFile = new File(directory, name + "_unfiltered.funscript");
                saveActions(unfiltered, unfilteredFile);
                File filteredFile = new File(directory, name + ".funscript");
                ArrayList filtered = this.actions;
                saveActions(filtered, filteredFile);
                unfilteredFile.getName();
                unfiltered.size();
                System.out.getClass();
                filteredFile.getName();
                filtered.size();
                System.out.getClass();
                // Assigned after both files are written, so a later loadScripts finds the pair
                // just saved.
                this.scriptName = this.sanitizedName();
                // Clearing both lists makes the next recording start from empty lists.
                unfiltered.clear();
                filtered.clear();
                System.out.getClass();
            }
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
