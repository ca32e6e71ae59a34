/*
 * Packs many small callbacks into one Function1: mode picks a branch of invoke, host and context
 * hold what that branch captured, and the invoke argument is the per-call value. Branches launch
 * coroutines, forward edits, start the sign-in hidden activity with a pending intent, cancel a
 * posted runnable, collapse whitespace into a StringBuilder, reassign a receiver device and
 * broadcast it, take a persistable URI grant, or build an EffectHandle. Each branch casts host,
 * context and arg to its own types, so a mismatched construction only fails with
 * ClassCastException when invoked. Modes 7, 9 and the default return a value; the rest return
 * Unit, except that mode 8 can also return null.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.gson.JsonNull;
import io.ably.lib.realtime.Channel;
import kotlin.jvm.internal.Ref;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CallbackAdapter implements Function1 {
    /**
     * Selects the branch of invoke; any value other than 0 to 10 falls to the default branch.
     */
    public final int mode;
    /**
     * Per-mode captured value, for example a Context in modes 0, 6 and 10, or a
     * MutableBooleanState in modes 2, 8 and the default.
     */
    public final Object context;
    /**
     * Second per-mode captured value, for example the CoroutineScope in modes 0 and 6, the
     * CancellationSignal in modes 3 and 4, or the receiver id String in mode 8.
     */
    public final Object host;

    /**
     * Arguments come in the order host, mode, context, which differs from the field order.
     */
    public CallbackAdapter(Object host, int mode, Object context) {
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    /**
     * Fixes mode 10: the Function1 becomes host and later receives the picked Uri.
     */
    public CallbackAdapter(Context context, Function1 callback1) {
        this.mode = 10;
        this.context = context;
        this.host = callback1;
    }

    /**
     * Casts happen inside each branch, so only the chosen branch's types need to match what was
     * stored.
     */
    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object hostValue = this.host;
        Object contextValue = this.context;
        switch (mode) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) hostValue;
                Context context = (Context) contextValue;
                Uri uri = (Uri) arg;
                // A null Uri launches nothing; otherwise ContextUriTask runs on the scope with the
                // default start.
                if (uri != null) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextUriTask(context, uri, null, 2));
                }
                return unit;
            // Runs host's a(8, false, true) before invoking the Function0 held in context, so that
            // call finishes before the callback runs.
            case 1:
                yg1 focusOwner = (yg1) hostValue;
                Function0 function0 = (Function0) contextValue;
                ((androidx.compose.ui.focus.b) focusOwner).a(8, false, true);
                function0.invoke();
                return unit;
            // Stores the new EditState first and then passes only its annotated text on, so the
            // callback already sees the updated state.
            case 2:
                Function1 callback1 = (Function1) hostValue;
                MutableBooleanState mutableBooleanState = (MutableBooleanState) contextValue;
                EditState editState = (EditState) arg;
                mutableBooleanState.setValue(editState);
                callback1.invoke(editState.annotated.text);
                return unit;
            case 3:
                CancellationSignal cancellationSignal = (CancellationSignal) hostValue;
                SignInController signInController = (SignInController) contextValue;
                Context context2 = signInController.context;
                PendingIntentHolder pendingIntentHolder = (PendingIntentHolder) arg;
                CredentialProviderPlayServicesImpl.Companion.getClass();
                // Cancellation is checked before the intent is built and again after a failed
                // start, so a cancelled request neither launches the hidden activity nor reports a
                // failure.
                if (!CancellationChecks.isCancelled(cancellationSignal)) {
                    Intent intent = new Intent(context2, HiddenActivity.class);
                    // The result receiver is tagged BEGIN_SIGN_IN, and the flow's pending intent
                    // travels as the EXTRA_FLOW_PENDING_INTENT extra.
                    HiddenActivityIntents.putResultReceiver(signInController.source, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntentHolder.pendingIntent);
                    try {
                        context2.startActivity(intent);
                    } catch (Exception e) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        if (!CancellationChecks.isCancelled(cancellationSignal)) {
                            signInController.getExecutor().execute(new DispatchRunnable(8, signInController));
                        }
                    }
                }
                return unit;
            // Same flow as mode 3, but arg is already a PendingIntent, the receiver tag is
            // SIGN_IN_INTENT and a failure posts DispatchRunnable mode 9.
            case 4:
                CancellationSignal cancellationSignal2 = (CancellationSignal) hostValue;
                SignInIntentController signInIntentController = (SignInIntentController) contextValue;
                Context context3 = signInIntentController.context;
                PendingIntent pendingIntent = (PendingIntent) arg;
                CredentialProviderPlayServicesImpl.Companion.getClass();
                if (!CancellationChecks.isCancelled(cancellationSignal2)) {
                    Intent intent2 = new Intent(context3, HiddenActivity.class);
                    HiddenActivityIntents.putResultReceiver(signInIntentController.source, intent2, "SIGN_IN_INTENT");
                    intent2.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
                    try {
                        context3.startActivity(intent2);
                    } catch (Exception e) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        if (!CancellationChecks.isCancelled(cancellationSignal2)) {
                            signInIntentController.getExecutor().execute(new DispatchRunnable(9, signInIntentController));
                        }
                    }
                }
                return unit;
            case 5:
                DispatcherType dispatcherType = (DispatcherType) hostValue;
                ResultRunnable resultRunnable = (ResultRunnable) contextValue;
                // The Throwable is not read; this branch only removes the pending ResultRunnable
                // from the dispatcher's handler.
                Throwable throwable = (Throwable) arg;
                dispatcherType.handler.removeCallbacks(resultRunnable);
                return unit;
            case 6:
                CoroutineScope appScope = (CoroutineScope) hostValue;
                Context context4 = (Context) contextValue;
                boolean booleanValue = ((Boolean) arg).booleanValue();
                // Launches ContextFlagTask on the scope with the unboxed flag; a null arg would
                // throw while unboxing.
                BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextFlagTask(context4, booleanValue, null, 0));
                return unit;
            // Takes one code point per call and collapses each whitespace run into a single space,
            // dropping leading and trailing runs. Example: the code points of "  a  b " give "a
            // b"; the leading spaces meet an empty sb, the middle run sets the flag once, and the
            // trailing run sets a flag that nothing follows.
            case 7:
                Ref.BooleanRef booleanRef = (Ref.BooleanRef) hostValue;
                StringBuilder sb = (StringBuilder) contextValue;
                int intValue = ((Integer) arg).intValue();
                // isSpaceChar adds Unicode space separators such as the no-break space, which
                // isWhitespace rejects.
                if (intValue == 32 || Character.isWhitespace(intValue) || Character.isSpaceChar(intValue)) {
                    booleanRef.element = sb.length() > 0;
                } else {
                    if (booleanRef.element) {
                        sb.append(' ');
                    }
                    sb.appendCodePoint(intValue);
                    booleanRef.element = false;
                }
                // Returns TRUE for every code point, whitespace or not.
                return Boolean.TRUE;
            // Reassigns the receiver whose id is host to the device whose id is arg, or clears it
            // when arg is null. It then updates the scanner, the local device entry and the
            // realtime room, and finally resets the state in context to null.
            case 8:
                String receiverId = (String) hostValue;
                MutableBooleanState mutableBooleanState2 = (MutableBooleanState) contextValue;
                String selectedId = (String) arg;
                DeviceSync deviceSync = DeviceSync.INSTANCE;
                MutableStateFlow devicesState = DeviceSync.devices;
                // Linear search for the receiver's index in the current devices list; -1 when
                // absent, and then only the state reset below runs.
                Iterator it = ((List) devicesState.getValue()).iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (((SyncDevice) it.next()).id.equals(receiverId)) {
                        break;
                    }
                    i++;
                }
                if (i >= 0) {
                    SyncDevice selectedDevice;
                    // The selected device is looked up in getAllDevices, not in the devices flow;
                    // an unknown id leaves it null, so it is handled like a cleared selection.
                    if (selectedId != null) {
                        Iterator devices = DeviceSync.getAllDevices().iterator();
                        Object candidate;
                        while (true) {
                            if (!devices.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = devices.next();
                            if (((SyncDevice) candidate).id.equals(selectedId)) {
                                break;
                            }
                        }
                        selectedDevice = (SyncDevice) candidate;
                    } else {
                        selectedDevice = null;
                    }
                    // Reads the receiver's address at index i from the flow's current value.
                    String mappingKey = ((SyncDevice) ((List) devicesState.getValue()).get(i)).address;
                    // With an address, the receiver is stopped first. It is then marked as a
                    // NORNERIX_LINK if a sender is selected, or given sync level 0 for that kind
                    // if not.
                    if (mappingKey != null) {
                        DeviceSync.stopDevice(mappingKey);
                        if (selectedDevice != null) {
                            DeviceSync.scanner().markNornerixLink(mappingKey);
                        } else {
                            DeviceSync.scanner().updateSyncLevel(mappingKey, 0, MediaKind.NORNERIX_LINK);
                        }
                    }
                    // The receiver's entry is updated even when it has no address.
                    DeviceSync.updateDevices(receiverId, new DeviceUpdate(selectedDevice, 0));
                    if (selectedDevice != null) {
                        // An entry in levelScope for the sender wins; otherwise isLocal picks
                        // LOCAL when true and REMOTE when false.
                        ConnectionMode connectionMode = (ConnectionMode) DeviceSync.levelScope.get(selectedDevice.id);
                        if (connectionMode == null) {
                            connectionMode = selectedDevice.isLocal ? ConnectionMode.LOCAL : ConnectionMode.REMOTE;
                        }
                        // The flow is read again instead of reusing index i, since its value may
                        // differ after updateDevices.
                        Iterator entries = ((Iterable) devicesState.getValue()).iterator();
                        SyncDevice receiver;
                        // Looks the receiver up again; if it is gone, Failures.noSuchElement is
                        // called and null is returned.
                        do {
                            if (!entries.hasNext()) {
                                Failures.noSuchElement("Collection contains no element matching the predicate.");
                                return null;
                            }
                            receiver = (SyncDevice) entries.next();
                        } while (!receiver.id.equals(receiverId));
                        DeviceSync.applyDevice(receiver, selectedDevice.levelPercent, connectionMode);
                    }
                    // The update is sent only with a joined room and an open room channel. A
                    // cleared selection sends senderId as JSON null.
                    String roomId = DeviceSync.joinedRoomId;
                    if (roomId != null) {
                        RealtimeManager realtimeManager = RealtimeManager.INSTANCE;
                        String senderId = selectedDevice != null ? selectedDevice.id : null;
                        Channel channel = (Channel) RealtimeManager.roomChannels.get(roomId);
                        if (channel != null) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("receiverId", receiverId);
                            if (senderId != null) {
                                jsonObject.addProperty("senderId", senderId);
                            } else {
                                jsonObject.add("senderId", JsonNull.INSTANCE);
                            }
                            // Publish failures are swallowed, so a failing channel does not stop
                            // the state reset below.
                            try {
                                channel.publish("mapping:update", jsonObject);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                // Runs whether or not the first search found the receiver.
                mutableBooleanState2.setValue(null);
                return unit;
            case 9:
                Activity activity = (Activity) hostValue;
                // arg is not read; the EffectHandle is built from the Activity, 7 and the
                // PassAuthViewModel.
                return new EffectHandle(activity, 7, (PassAuthViewModel) contextValue);
            case 10:
                Context context5 = (Context) contextValue;
                Function1 callback12 = (Function1) hostValue;
                Uri uri2 = (Uri) arg;
                // Tries to keep read access to the picked Uri across restarts; flag 1 is
                // FLAG_GRANT_READ_URI_PERMISSION. A failed grant is ignored and the flow
                // continues.
                if (uri2 != null) {
                    try {
                        context5.getContentResolver().takePersistableUriPermission(uri2, 1);
                    } catch (Exception e) {
                        e.getMessage();
                        System.out.getClass();
                    }
                    ApiClient apiClient = ApiClient.INSTANCE;
                    // The callback runs only when ApiClient reports a session; otherwise the Uri
                    // goes no further after the grant.
                    if (apiClient.hasSession()) {
                        callback12.invoke(uri2);
                    }
                }
                return unit;
            default:
                // arg is not read; the EffectHandle is built from the BrowserViewModel, 13 and the
                // state.
                BrowserViewModel videoBrowserViewModel = (BrowserViewModel) hostValue;
                MutableBooleanState mutableBooleanState3 = (MutableBooleanState) contextValue;
                return new EffectHandle(videoBrowserViewModel, 13, mutableBooleanState3);
        }
    }
}
