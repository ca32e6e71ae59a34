/*
 * Runs one of thirteen UI actions, chosen by caseId, as a no-argument callback that always returns
 * Unit. Each constructor stores its three arguments into first, second and third in its own order.
 * invoke reads them back as obj2 (first), obj (second) and obj3 (third), casting each to whatever
 * the selected case needs. The actions include flipping state holders, launching a picker,
 * removing a Bluetooth device from the scanner's flows, starting coroutines, gating room access on
 * sign-in state, copying to the clipboard and opening a share chooser. A field whose runtime type
 * does not match its case's cast throws ClassCastException.
 */
package app.core;

import android.bluetooth.BluetoothGatt;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.nornerix.app.device.model.DeviceInfo;
import com.segaiteam.sync.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ActionTask implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in invoke; any value other than 0 through 11 falls through to the
     * share-chooser default.
     */
    public final int caseId;

    /**
     * Fixes caseId at 10 and keeps the argument order, so invoke clears first and second to empty
     * strings and sets third to TRUE.
     */
    public ActionTask(WritableState first, WritableState second, WritableState third) {
        this.caseId = 10;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Swaps the outer arguments: the first argument lands in third and the third in first, while
     * second stays where it is.
     */
    public ActionTask(Object first, Object second, WritableState third, int caseId) {
        this.caseId = caseId;
        this.third = first;
        this.second = second;
        this.first = third;
    }

    /**
     * Fixes caseId at 4 and stores invoke in third and action in second, so case 4 calls
     * runAndSet(invoke, action) after setting state to FALSE.
     */
    public ActionTask(WritableState state, Function0 invoke, WritableState action) {
        this.caseId = 4;
        this.first = state;
        this.third = invoke;
        this.second = action;
    }

    /**
     * Rotates the arguments: the first goes to third, the second to first and the third to second.
     */
    public ActionTask(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.third = first;
        this.first = second;
        this.second = third;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        Object obj3 = this.third;
        switch (this.caseId) {
            case 0:
                ((WritableState) obj).setValue(Boolean.valueOf(((Boolean) ((WritableState) obj2).getValue()).booleanValue()));
                ((ActivityResultLauncher) obj3).launch(new String[]{"*/*"});
                return unit;
            // Clears first to null and second to FALSE before reloading the settings view model
            // held in third.
            case 1:
                ((WritableState) obj2).setValue(null);
                ((WritableState) obj).setValue(Boolean.FALSE);
                ((SettingsViewModel) obj3).reload();
                return unit;
            case 2:
                ((WritableState) obj2).setValue(null);
                // Only a false result from canOpenStore on the Context in second logs the failure
                // message; first is cleared either way.
                if (!StoreHelper.canOpenStore((Context) obj)) {
                    AppLog.logFormatted(R.string.about_open_store_failed, new Object[0]);
                }
                return unit;
            // Resets the edit state in first, passes an empty string to the callback in third,
            // then clears the focus held in second.
            case 3:
                ((WritableState) obj2).setValue(new EditState("", 0L, 6));
                ((Function1) obj3).invoke("");
                ((FocusResult) obj).clear();
                return unit;
            case 4:
                ((WritableState) obj2).setValue(Boolean.FALSE);
                ComposeLambdas.runAndSet((Function0) obj3, (WritableState) obj);
                return unit;
            // Removes the device whose address is in second from the scan results, connected and
            // saved lists, the state map and the connection map, and closes its GATT.
            case 5: {
                DeviceListViewModel deviceListViewModel = (DeviceListViewModel) obj3;
                String address = (String) obj;
                ((WritableState) obj2).setValue(Boolean.FALSE);
                BleScanner manager = deviceListViewModel.repository;
                MutableStateFlow deviceStates = manager.getConnectionStates();
                MutableStateFlow connectedDevices = manager.getConnectedDevices();
                manager.cancelCapabilityJobs(address);
                MutableStateFlow savedDevices = manager.getScanResults();
                DeviceInfo savedInfo = null;
                for (Object item : (Iterable) savedDevices.getValue()) {
                    if (Intrinsics.areEqual(((DeviceInfo) item).id, address)) {
                        savedInfo = (DeviceInfo) item;
                        break;
                    }
                }
                // remoteId is looked up before the lists are filtered below, because afterwards
                // the address could no longer be found. Since matching compares id with address,
                // remoteId is either equal to address or null.
                String remoteId = savedInfo != null ? savedInfo.id : null;
                if (remoteId == null) {
                    // Fall back to the connected list when the saved entry has no remote id.
                    DeviceInfo connectedInfo = null;
                    for (Object item : (Iterable) connectedDevices.getValue()) {
                        if (Intrinsics.areEqual(((DeviceInfo) item).id, address)) {
                            connectedInfo = (DeviceInfo) item;
                            break;
                        }
                    }
                    remoteId = connectedInfo != null ? connectedInfo.id : null;
                }
                // The GATT is disconnected and then closed before the device's list and state
                // entries are removed.
                BluetoothGatt gatt = manager.connection(address).getGatt();
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
                // Builds new lists instead of editing the current values, so each setValue
                // publishes a fresh list and earlier readers keep their old one. Example:
                // connected [A, B] with address A becomes [B].
                ArrayList remainingConnected = new ArrayList<>();
                for (Object item : (Iterable) connectedDevices.getValue()) {
                    if (!Intrinsics.areEqual(((DeviceInfo) item).id, address)) {
                        remainingConnected.add(item);
                    }
                }
                connectedDevices.setValue(remainingConnected);
                ArrayList remainingSaved = new ArrayList<>();
                for (Object item : (Iterable) savedDevices.getValue()) {
                    if (!Intrinsics.areEqual(((DeviceInfo) item).id, address)) {
                        remainingSaved.add(item);
                    }
                }
                savedDevices.setValue(remainingSaved);
                // The map is copied first so the flow's current map is not changed in place.
                Map states = MapsKt.toMutableMap((Map) deviceStates.getValue());
                states.remove(address);
                deviceStates.setValue(states);
                // The channel is looked up again before close, so stop and close each act on
                // whatever existingConnection returns at that moment.
                BLEDeviceConnection channel = manager.existingConnection(address);
                if (channel != null) {
                    channel.cancelPending();
                }
                BLEDeviceConnection channel2 = manager.existingConnection(address);
                if (channel2 != null) {
                    channel2.reset();
                }
                // Dropping the connection entry and cached capabilities after the reset means a
                // later lookup of this address starts from nothing.
                manager.connections.remove(address);
                CapabilityStore.INSTANCE.clear(address);
                // The follow-up ManagerTask runs in the scanner's own scope, and only when the
                // address was found in one of the lists.
                if (remoteId != null) {
                    BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManagerTask(manager, remoteId, null, 2));
                }
                Iterable known = manager.getSavedDevices();
                ArrayList remainingKnown;
                // A null savedDevices list stays null rather than becoming an empty list.
                if (known != null) {
                    remainingKnown = new ArrayList<>();
                    for (Object item : known) {
                        if (!Intrinsics.areEqual(((DeviceInfo) item).id, address)) {
                            remainingKnown.add(item);
                        }
                    }
                } else {
                    remainingKnown = null;
                }
                manager.setSavedDevices(remainingKnown);
                // Count and summary are refreshed only after every list has been filtered, so they
                // reflect the removal.
                manager.updateDeviceCount();
                manager.updateSummary();
                // Emptiness is read from the filtered list just published. When the last connected
                // device goes, both the poll and the refresh jobs are cancelled and their slots
                // nulled.
                if (((List) connectedDevices.getValue()).isEmpty()) {
                    DevicePoller jobs = manager.devicePoller;
                    Job primaryJob = jobs.getPollJob();
                    if (primaryJob != null) {
                        primaryJob.cancel(null);
                    }
                    jobs.setPollJob(null);
                    Job secondaryJob = jobs.getRefreshJob();
                    if (secondaryJob != null) {
                        secondaryJob.cancel(null);
                    }
                    jobs.setRefreshJob(null);
                }
                AppLog.logFormatted(R.string.device_deleted, new Object[0]);
                return unit;
            }
            // Starts an AiRequestTask in the CoroutineScope held in third, with the Context in
            // first and the script source in second; invoke returns without waiting for it.
            case 6:
                BuildersKt.launch((CoroutineScope) obj3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiRequestTask((Context) obj2, (ScriptSource) obj, null, 26));
                return unit;
            case 7:
                // Acts only when the int state in second reads 2, loading has finished, identity
                // is not being confirmed and ApiClient reports no usable account.
                RoomAccessViewModel roomAccessViewModel = (RoomAccessViewModel) obj3;
                ParcelableIntState parcelableIntState = (ParcelableIntState) obj;
                WritableState mutableState = (WritableState) obj2;
                if (parcelableIntState.readValue() == 2) {
                    AuthState state = (AuthState) ApiClient.stateView.getValue();
                    boolean z = state.getLoading();
                    UserAccount user = state.getUser();
                    UserAccount account = state.getUser();
                    if (!z && !state.isConfirmingIdentity() && !ApiClient.hasUsableAccount()) {
                        // user and account are the same getUser() result; a signed-in user with a
                        // null or blank email stops the action here with nothing changed.
                        if (user != null) {
                            String email = account != null ? account.email : null;
                            if (email == null || StringsKt.isBlank(email)) {
                                return unit;
                            }
                        }
                        // A RoomAccessInfo with a fresh random id is submitted only when none is
                        // stored yet. It carries the email (null when there is no user) and
                        // whether a user exists.
                        if (roomAccessViewModel.info.getValue() == null) {
                            String string = UUID.randomUUID().toString();
                            string.getClass();
                            String email2 = account != null ? account.email : null;
                            roomAccessViewModel.submitAccess(new RoomAccessInfo(string, RoomAccessType.ROOM_ACCESS, email2, user != null, false));
                        }
                        // The error cleared is keyed by the account id, or by null without a user;
                        // the screen state in first then switches to ErrorScreen.
                        ApiClient.INSTANCE.clearErrorFor(account != null ? account.id : null);
                        mutableState.setValue(ErrorScreen.INSTANCE);
                    }
                }
                return unit;
            // Follows the same pattern as case 6, launching a CallbackTask with the Context in
            // first and the callback in second.
            case 8:
                BuildersKt.launch((CoroutineScope) obj3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallbackTask((Context) obj2, (Function0) obj, null, 3));
                return unit;
            // Sets first to FALSE, then hands the value in second to the callback in third.
            case 9:
                ((WritableState) obj2).setValue(Boolean.FALSE);
                ((Function1) obj3).invoke(obj);
                return unit;
            case 10:
                ((WritableState) obj2).setValue("");
                ((WritableState) obj).setValue("");
                ((WritableState) obj3).setValue(Boolean.TRUE);
                return unit;
            // Copies the string in first to the clipboard under the label "URL", then logs the
            // string in second.
            case 11:
                Context context = (Context) obj3;
                ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("URL", (String) ((WritableState) obj2).getValue()));
                AppLog.logInfo((String) obj);
                return unit;
            // Shares the text in first through an ACTION_SEND chooser, with the title extra taken
            // from the StateValue in second; the chooser itself gets no title.
            default:
                Context context2 = (Context) obj3;
                String str = (String) ((WritableState) obj2).getValue();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", str);
                intent.putExtra("android.intent.extra.TITLE", (String) ((StateValue) obj).getValue());
                context2.startActivity(Intent.createChooser(intent, null));
                return unit;
        }
    }
}
