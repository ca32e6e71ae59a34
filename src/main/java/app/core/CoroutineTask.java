/*
 * One suspend-lambda class carries eleven coroutine bodies, picked by kind 0 through 9, with the
 * default branch serving kind 10, and its three captured values sit in label, arg2 and arg3. For
 * each run, create copies those captures into a fresh instance, and invoke builds that instance
 * and runs invokeSuspend once. The bodies update view-model flows and MutableState holders, export
 * or load script JSON, connect devices, launch session jobs, and queue remote sync samples into
 * DeviceSync's shared maps.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.nornerix.app.MainActivity;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.text.Charsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects both the body that invokeSuspend runs and how create rebuilds the captures; any
     * value outside 0 to 9 falls to the default branch.
     */
    public final int kind;
    public final Object arg2;
    public final Object arg3;
    /**
     * Not final because kind 8 fills it after construction with the scope handed to create; for
     * kind 7 it holds the third state, and for the other kinds it holds the first constructor
     * argument.
     */
    public Object label;

    /**
     * Kind 6 stores the view model in label but puts the string in arg3 and the state in arg2, the
     * layout that create and case 6 read back.
     */
    public CoroutineTask(DeviceListViewModel vm, String str, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.kind = 6;
        this.label = vm;
        this.arg3 = str;
        this.arg2 = mutableState;
    }

    /**
     * Kind 7 puts the third state into label, which case 7 clears along with the other two.
     */
    public CoroutineTask(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.kind = 7;
        this.arg2 = mutableState;
        this.arg3 = mutableState2;
        this.label = mutableState3;
    }

    /**
     * Kind 8 leaves label unset here; create assigns the coroutine scope to it before the body
     * runs.
     */
    public CoroutineTask(SessionSource sessionSource, SessionTarget sessionTarget, Continuation continuation) {
        super(2, continuation);
        this.kind = 8;
        this.arg2 = sessionSource;
        this.arg3 = sessionTarget;
    }

    /**
     * General form for kinds 0 to 5, 9 and 10, where arg1 lands in label in the same order that
     * create passes it back.
     */
    public CoroutineTask(Object arg1, Object arg2, Object arg3, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.label = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        Continuation checkAudioFocus = continuation;
        switch (i) {
            case 0:
                return new CoroutineTask((PlayerViewModel) this.label, (MutableState) this.arg2, (MutableState) this.arg3, checkAudioFocus, 0);
            case 1:
                return new CoroutineTask((SettingsViewModel) this.label, (MutableState) this.arg2, (StateValue) this.arg3, checkAudioFocus, 1);
            case 2:
                return new CoroutineTask((Context) this.label, (Uri) this.arg2, (BooleanRef) this.arg3, checkAudioFocus, 2);
            case 3:
                return new CoroutineTask((SettingsRepository) this.label, (String) this.arg2, (String) this.arg3, checkAudioFocus, 3);
            case 4:
                return new CoroutineTask((String) this.label, (MutableState) this.arg2, (MutableState) this.arg3, checkAudioFocus, 4);
            case 5:
                return new CoroutineTask((Function1) this.label, (MutableState) this.arg2, (MutableState) this.arg3, checkAudioFocus, 5);
            case 6:
                return new CoroutineTask((DeviceListViewModel) this.label, (String) this.arg3, (MutableState) this.arg2, checkAudioFocus);
            case 7:
                return new CoroutineTask((MutableState) this.arg2, (MutableState) this.arg3, (MutableState) this.label, checkAudioFocus);
            case 8:
                CoroutineTask cvm = new CoroutineTask((SessionSource) this.arg2, (SessionTarget) this.arg3, checkAudioFocus);
                cvm.label = obj;
                return cvm;
            case 9:
                return new CoroutineTask((RoomAccessViewModel) this.label, (MutableState) this.arg2, (ParcelableIntState) this.arg3, checkAudioFocus, 9);
            default:
                return new CoroutineTask((String) this.label, (String) this.arg2, (List) this.arg3, checkAudioFocus, 10);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
            case 4:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            case 8:
                return ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
            case 9:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((CoroutineTask) create((CoroutineScope) obj, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The arg2 boolean goes to isReady and the arg3 boolean goes to isAudioFocused, in
                // that order, each boxed for the state flow.
                ResultKt.throwOnFailure(obj);
                PlayerViewModel playerVM = (PlayerViewModel) this.label;
                boolean settingsOpen = ((Boolean) ((MutableState) this.arg2).getValue()).booleanValue();
                boolean playlistOpen = ((Boolean) ((MutableState) this.arg3).getValue()).booleanValue();
                MutableStateFlow sf1 = playerVM.isReady;
                sf1.getClass();
                sf1.setValue(Boolean.valueOf(settingsOpen));
                MutableStateFlow sf2 = playerVM.isAudioFocused;
                sf2.getClass();
                sf2.setValue(Boolean.valueOf(playlistOpen));
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                // applyChanges runs only when arg2 is true and arg3 is false; any other pair of
                // values does nothing.
                if (((Boolean) ((MutableState) this.arg2).getValue()).booleanValue() && !((Boolean) ((StateValue) this.arg3).getValue()).booleanValue()) {
                    ((SettingsViewModel) this.label).applyChanges();
                }
                return unit;
            case 2:
                Context ctx2 = (Context) this.label;
                ResultKt.throwOnFailure(obj);
                try {
                    // Writes the filtered and the unfiltered script as two documents into the chosen tree
                    RecordingManager session = RecordingManager.Companion.getInstance(ctx2);
                    String name = session.scriptName;
                    // A missing script name falls back, so the two files become Untitled.funscript
                    // and Untitled_unfiltered.funscript.
                    if (name == null) name = "Untitled";
                    ObjectPair scripts = session.loadScripts();
                    // When no scripts are loaded, nothing is written and the success flag in arg3
                    // stays false.
                    if (scripts == null) return unit;
                    String filteredJson = (String) scripts.first;
                    String unfilteredJson = (String) scripts.second;
                    Uri treeUri = (Uri) this.arg2;
                    // The picked tree URI is turned into its root document URI, the parent under
                    // which both new documents are created.
                    Uri treeDoc = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                    Uri fileUri = DocumentsContract.createDocument(ctx2.getContentResolver(), treeDoc, "application/octet-stream", name + ".funscript");
                    // A null document or stream at any step returns early without setting the
                    // flag, so the flag stays false even if the first file was already written.
                    if (fileUri == null) return unit;
                    OutputStream out = ctx2.getContentResolver().openOutputStream(fileUri);
                    if (out == null) return unit;
                    try {
                        byte[] filteredBytes = filteredJson.getBytes(Charsets.UTF_8);
                        filteredBytes.getClass();
                        out.write(filteredBytes);
                        try {
                            // The first stream is closed before the second document is created, so
                            // at most one output stream is open at a time.
                            out.close();
                            Uri fileUri2 = DocumentsContract.createDocument(ctx2.getContentResolver(), treeDoc, "application/octet-stream", name + "_unfiltered.funscript");
                            if (fileUri2 == null) return unit;
                            OutputStream out2 = ctx2.getContentResolver().openOutputStream(fileUri2);
                            if (out2 == null) return unit;
                            try {
                                byte[] unfilteredBytes = unfilteredJson.getBytes(Charsets.UTF_8);
                                unfilteredBytes.getClass();
                                out2.write(unfilteredBytes);
                                try {
                                    // The flag is set only after the second stream closes without
                                    // error; a failure in close is printed and leaves the flag
                                    // false.
                                    out2.close();
                                    ((BooleanRef) this.arg3).element = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Throwable th) {
                                // On a write failure the stream is closed with any close error
                                // attached to the write failure, which is then rethrown to the
                                // enclosing catch that prints it.
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    CloseableKt.closeFinally(out2, th);
                                    throw th2;
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } catch (Throwable th4) {
                            CloseableKt.closeFinally(out, th3);
                            throw th4;
                        }
                    }
                } catch (Exception e3) {
                    // Every Exception from lookup, document creation or writing ends here, so the
                    // coroutine itself completes normally.
                    e3.printStackTrace();
                }
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                SettingsRepository actionSet = (SettingsRepository) this.label;
                String jsonData = (String) this.arg2;
                actionSet.getClass();
                try {
                    JSONObject root = new JSONObject(jsonData);
                    // inverted is assigned before the actions are read, so it keeps the new value
                    // even when parsing later fails and false is returned.
                    actionSet.inverted = root.optBoolean("inverted", false);
                    // A missing or non-array actions key throws into the catch below, and the
                    // result is false.
                    JSONArray actionsArray = root.getJSONArray("actions");
                    ArrayList actionList = new ArrayList();
                    int actionsLength = actionsArray.length();
                    if (actionsLength > 0) {
                        int index = 0;
                        while (true) {
                            JSONObject actionObj = actionsArray.getJSONObject(index);
                            long time = actionObj.getLong("at");
                            int pos = actionObj.getInt("pos");
                            // Positions are clamped into 0..100, so pos 130 is stored as 100 and
                            // pos -5 as 0, while at is kept as a long.
                            int clampedPos = PassUtils.clampInt(pos, 0, 100);
                            actionList.add(new ScriptPoint(time, clampedPos));
                            index++;
                            if (index >= actionsLength) break;
                        }
                    }
                    if (actionList.size() > 1) {
                        // Ordering uses ActionComparator variant 10; a list with a single element
                        // skips the sort.
                        CollectionsKt.sortWith(actionList, new ActionComparator(10));
                    }
                    // An empty actions array leaves the existing points untouched and reports
                    // false.
                    if (actionList.isEmpty()) {
                        System.out.getClass();
                        return Boolean.FALSE;
                    }
                    // The point list is replaced only on success, so a failed load leaves the
                    // previous list in place.
                    actionSet.points = actionList;
                    // The script is marked unedited together with the list replacement.
                    actionSet.dirty = false;
                    actionList.size();
                    CollectionsKt.last(actionSet.points);
                    System.out.getClass();
                    return Boolean.TRUE;
                } catch (Exception e4) {
                    e4.getMessage();
                    System.out.getClass();
                    return Boolean.FALSE;
                }
            case 4:
                String mode = (String) this.label;
                MutableState editStateState6 = (MutableState) this.arg3;
                ResultKt.throwOnFailure(obj);
                // Nothing changes while the arg2 flag is true. Otherwise the edit state is
                // replaced only when its text differs from the captured string, so an equal text
                // keeps its current EditState.
                boolean isRealtime = ((Boolean) ((MutableState) this.arg2).getValue()).booleanValue();
                if (!isRealtime) {
                    EditState currentState6 = (EditState) editStateState6.getValue();
                    if (!mode.equals(currentState6.annotated.text)) {
                        editStateState6.setValue(new EditState(mode, 0L, 6));
                    }
                }
                return unit;
            case 5:
                MutableState filterFlag = (MutableState) this.arg3;
                MutableState filterState = (MutableState) this.arg2;
                ResultKt.throwOnFailure(obj);
                Function1 filterCallback = (Function1) this.label;
                // The callback is optional; when present, it receives the current arg2 boolean
                // whether that value is true or false.
                if (filterCallback != null) {
                    boolean filterOn = ((Boolean) filterState.getValue()).booleanValue();
                    filterCallback.invoke(Boolean.valueOf(filterOn));
                }
                if (((Boolean) filterState.getValue()).booleanValue()) {
                    EditState currentEdit = (EditState) filterFlag.getValue();
                    String clamped2 = currentEdit.annotated.text;
                    // Selects the whole text
                    EditState currentEdit2 = (EditState) filterFlag.getValue();
                    int lastIndex = clamped2.length();
                    // For the text "abc" the packed range runs from 0 to 3, covering every
                    // character.
                    long posRange = LinkUiKt.packRange(0, lastIndex);
                    filterFlag.setValue(EditState.copy(currentEdit2, null, posRange, 5));
                }
                return unit;
            case 6:
                ResultKt.throwOnFailure(obj);
                // Linear search for the first device whose info id equals the captured string;
                // when none matches, the result is null and no connect happens.
                List entries = (List) ((MutableState) this.arg2).getValue();
                String targetId = (String) this.arg3;
                Iterator iterator = entries.iterator();
                Object nextElement;
                do {
                    if (!iterator.hasNext()) {
                        nextElement = null;
                        break;
                    }
                    nextElement = iterator.next();
                } while (!Intrinsics.areEqual(((DeviceItem) nextElement).info.id, targetId));
                DeviceItem entry = (DeviceItem) nextElement;
                // Only a DISCONNECTED entry triggers connect, so devices in any other state, or
                // missing from the list, are left alone.
                if ((entry != null ? entry.connectionState : null) == ConnectionState.DISCONNECTED) {
                    DeviceListViewModel viewModel12 = (DeviceListViewModel) this.label;
                    targetId.getClass();
                    viewModel12.repository.connect(targetId, true);
                }
                return unit;
            case 7:
                ResultKt.throwOnFailure(obj);
                ((MutableState) this.arg2).setValue(null);
                ((MutableState) this.arg3).setValue("");
                ((MutableState) this.label).setValue("");
                return unit;
            case 8:
                ResultKt.throwOnFailure(obj);
                CoroutineScope scope8 = (CoroutineScope) this.label;
                SessionSource source8 = (SessionSource) this.arg2;
                SessionTarget target8 = (SessionTarget) this.arg3;
                // UNDISPATCHED runs each SessionBlock on the current thread until its first
                // suspension, so variant 1 has already started before variant 2 is launched.
                CoroutineStart lazy8 = CoroutineStart.UNDISPATCHED;
                BuildersKt.launch(scope8, EmptyCoroutineContext.INSTANCE, lazy8, new SessionBlock(source8, target8, null, 1));
                // Only the second Job is returned; the first runs in the same scope, but its Job
                // is not kept.
                return BuildersKt.launch(scope8, EmptyCoroutineContext.INSTANCE, lazy8, new SessionBlock(source8, target8, null, 2));
            case 9:
                ResultKt.throwOnFailure(obj);
                MutableState devicesState9 = (MutableState) this.arg2;
                int flags = MainActivity.DEFAULT_FLAGS;
                ScreenState status9 = (ScreenState) devicesState9.getValue();
                // A reload happens in every case except when the status is ErrorScreen.INSTANCE and
                // the int value is 2.
                if (Intrinsics.areEqual(status9, ErrorScreen.INSTANCE)) {
                    int v9 = ((ParcelableIntState) this.arg3).readValue();
                    if (v9 != 2) {
                        ((RoomAccessViewModel) this.label).reload();
                    }
                } else {
                    ((RoomAccessViewModel) this.label).reload();
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                DeviceSync sync10 = DeviceSync.INSTANCE;
                String deviceKey10 = (String) this.label;
                String deviceName10 = (String) this.arg2;
                List entries10 = (List) this.arg3;
                // With no joined room or an empty batch, the body returns before anything is
                // recorded, so the device mode stays as it was.
                if (DeviceSync.joinedRoomId == null || entries10.isEmpty()) {
                    return unit;
                }
                // Receiving a non-empty batch while in a room marks this device as remotely
                // driven.
                DeviceSync.INSTANCE.getModes().put(deviceKey10, ConnectionMode.REMOTE);
                Map linkedHashMap = DeviceSync.remoteTimeAnchors;
                // Each device key gets its own SmoothingFilter, created on first use and kept in
                // remoteTimeAnchors across batches.
                Object obj10 = linkedHashMap.get(deviceKey10);
                if (obj10 == null) {
                    obj10 = new SmoothingFilter();
                    linkedHashMap.put(deviceKey10, obj10);
                }
                SmoothingFilter filter10 = (SmoothingFilter) obj10;
                // The clock is read once, so every sample in this batch is judged against the same
                // now.
                double nowMs10 = DeviceSync.now();
                Double capturedLastTs = filter10.lastValue;
                // Sorted by time, keeping only samples newer than the last one seen
                Iterable sortedEntries10 = CollectionsKt.sortedWith(entries10, new ActionComparator(11));
                ArrayList monotonicEntries10 = new ArrayList();
                Iterator iter10 = sortedEntries10.iterator();
                while (iter10.hasNext()) {
                    Object element10 = iter10.next();
                    SyncSample sample10 = (SyncSample) element10;
                    boolean keep10;
                    // A sample is kept only if it is strictly newer than the last kept time,
                    // starting from the filter's lastValue. With lastValue 10 and times 9, 10, 12,
                    // 12, 15, only 12 and the first 12's successor 15 survive; the duplicate 12 is
                    // dropped.
                    if (capturedLastTs != null) {
                        double ts10 = capturedLastTs.doubleValue();
                        keep10 = sample10.time > ts10;
                    } else {
                        keep10 = true;
                    }
                    if (keep10) {
                        capturedLastTs = sample10.time;
                    }
                    if (keep10) {
                        monotonicEntries10.add(element10);
                    }
                }
                SyncSample first10 = (SyncSample) CollectionsKt.firstOrNull(monotonicEntries10);
                Iterable mapped10;
                if (first10 == null) {
                    mapped10 = EmptyList.INSTANCE;
                } else {
                    // The first batch anchors the source time of its first sample to now plus
                    // 0.35; later batches reuse that anchor.
                    if (filter10.anchor == null) {
                        filter10.anchor = first10.time;
                        filter10.offset = nowMs10 + 0.35;
                    }
                    ArrayList arrayList10 = new ArrayList(monotonicEntries10.size());
                    mapped10 = arrayList10;
                    Iterator iter10b = monotonicEntries10.iterator();
                    while (iter10b.hasNext()) {
                        SyncSample currentEntry10 = (SyncSample) iter10b.next();
                        double offset10 = filter10.offset;
                        double time10 = currentEntry10.time;
                        Double anchor10 = filter10.anchor;
                        anchor10.getClass();
                        // Playback time shifts source time by the anchor and offset; for example,
                        // anchor 100, offset 1000.35 and time 100.5 give 1000.85.
                        double playbackMs10 = time10 - anchor10 + offset10;
                        // Stale or too far ahead: re-anchor the playback time
                        if (playbackMs10 < nowMs10 || playbackMs10 > nowMs10 + 0.35 + 1.0) {
                            filter10.anchor = time10;
                            playbackMs10 = nowMs10 + 0.35;
                            filter10.offset = playbackMs10;
                        }
                        arrayList10.add(new SyncSample(playbackMs10, currentEntry10.value));
                        // lastValue stores the raw source time, not the playback time, so the next
                        // batch's freshness check compares source times.
                        filter10.lastValue = time10;
                    }
                }
                Map linkedHashMap2 = DeviceSync.queuedSamples;
                Object timeline10 = linkedHashMap2.get(deviceKey10);
                // The per-device queue in queuedSamples is created on first use and then appended
                // to rather than replaced, even when every sample was filtered out.
                if (timeline10 == null) {
                    timeline10 = new ArrayList();
                    linkedHashMap2.put(deviceKey10, timeline10);
                }
                List timelist10 = (List) timeline10;
                ArrayList arrayList10b = new ArrayList(CollectionsKt.collectionSizeOrDefault(mapped10, 10));
                Iterator iter10c = mapped10.iterator();
                while (iter10c.hasNext()) {
                    SyncSample mapped10b = (SyncSample) iter10c.next();
                    // Each queued sample carries the captured device name together with its
                    // playback time and value.
                    DeviceSample deviceSample = new DeviceSample(mapped10b.time, mapped10b.value, deviceName10);
                    arrayList10b.add(deviceSample);
                }
                timelist10.addAll(arrayList10b);
                // The refresh loop is launched only while no syncJob is stored, so repeated
                // batches share one job.
                if (DeviceSync.syncJob == null) {
                    DeviceSync.syncJob = BuildersKt.launch(DeviceSync.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheRefreshLoop(2, null, 2));
                }
                return unit;
        }
    }
}
