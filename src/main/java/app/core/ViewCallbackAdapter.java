/*
 * A function-reference adapter whose invoke runs one of several unrelated operations on its
 * receiver, chosen by opId. The cases cover queuing a callback on a compose view, moving focus
 * between Android and compose views, BLE connection lookups and scan-result merging, cancelling a
 * continuation, and turning hardware key events into text-field edits. Each case casts the
 * receiver and the argument to its own types, so opId must agree with the receiver given to the
 * constructor; a mismatch throws ClassCastException.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidComposeView;

import com.nornerix.app.device.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewCallbackAdapter extends FunctionReferenceAdapter implements Function1 {
    public final int opId;

    public ViewCallbackAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        // Forwards the first six arguments with i2 and obj reordered; opId is kept here to pick
        // the branch.
        super(i, i2, cls, obj, str, str2);
        this.opId = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.opId) {
            case 0:
                Function0 function0 = (Function0) obj;
                CallbackQueue callbackQueue = ((AndroidComposeView) this.receiver).B0;
                // The callback is added only if it is not already queued, so repeated calls queue
                // it once.
                if (!callbackQueue.contains(function0)) {
                    callbackQueue.add(function0);
                }
                return Unit.INSTANCE;
            case 1:
                int i = ((FocusRequest) obj).direction;
                AndroidComposeView androidComposeView = (AndroidComposeView) this.receiver;
                Class cls = AndroidComposeView.K0;
                androidComposeView.getClass();
                // Directions 7 and 8 never reach FocusFinder and give false.
                if (i != 7 && i != 8) {
                    Integer androidDirection = FocusDirectionUtil.toAndroidDirection(i);
                    // A direction with no Android counterpart is reported, and the call returns
                    // null rather than false.
                    if (androidDirection == null) {
                        Failures.report("Invalid focus direction");
                        return null;
                    }
                    int intValue = androidDirection.intValue();
                    FloatRect focusNode = androidComposeView.u();
                    // With no focused compose node, boundsOf stays null and the search starts from
                    // the view that holds focus; otherwise it starts from that node's bounds.
                    Rect boundsOf = focusNode != null ? FocusBoundsUtil.boundsOf(focusNode) : null;
                    FocusFinder instance = FocusFinder.getInstance();
                    View nextView = boundsOf == null ? instance.findNextFocus(androidComposeView, androidComposeView.findFocus(), intValue) : instance.findNextFocusFromRect(androidComposeView, boundsOf, intValue);
                    if (nextView != null) {
                        // The found view is asked to take focus coming from that direction and
                        // those bounds; the answer is whether it did.
                        z = FocusDirectionUtil.requestFocusInDirection(nextView, intValue, boundsOf);
                    }
                }
                return Boolean.valueOf(z);
            case 2:
                String str = (String) obj;
                str.getClass();
                // Cases 2 and 5 both return the receiver's connection for the string; case 3
                // returns existingConnection instead.
                return ((BleScanner) this.receiver).connection(str);
            case 3:
                String str2 = (String) obj;
                str2.getClass();
                return ((BleScanner) this.receiver).existingConnection(str2);
            // Cases 4, 6 and 7 only null-check the string and the receiver, then return Unit.
            case 4:
                ((String) obj).getClass();
                ((BleScanner) this.receiver).getClass();
                return Unit.INSTANCE;
            case 5:
                String str3 = (String) obj;
                str3.getClass();
                return ((BleScanner) this.receiver).connection(str3);
            case 6:
                ((String) obj).getClass();
                ((BleScanner) this.receiver).getClass();
                return Unit.INSTANCE;
            case 7:
                ((String) obj).getClass();
                ((BleScanner) this.receiver).getClass();
                return Unit.INSTANCE;
            case 8:
                // Merges one scan result into scanResults. A device without a name is dropped. A
                // known address gets only its signal strength replaced. A new address is appended,
                // taking settings from a saved device with the same name.
                ScanResult scanResult = (ScanResult) obj;
                scanResult.getClass();
                BleScanner bleScanner4 = (BleScanner) this.receiver;
                MutableStateFlow stateStore = bleScanner4.getScanResults();
                BluetoothDevice device = scanResult.getDevice();
                String address = device.getAddress();
                String name = device.getName();
                if (name == null) {
                    return Unit.INSTANCE;
                }
                int rssi = scanResult.getRssi();
                // Works on a copy of the current list and publishes it with setValue, so
                // collectors receive a new list instead of an in-place change.
                ArrayList arrayList = new ArrayList((Collection) stateStore.getValue());
                Iterator it = arrayList.iterator();
                // Linear search for the first entry whose id equals the address; i2 ends as its
                // index or -1. With ids [A, B] and address B, i2 is 1.
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((DeviceInfo) it.next()).id, address)) {
                        break;
                    }
                    i2++;
                }
                if (i2 >= 0) {
                    DeviceInfo deviceInfo = (DeviceInfo) arrayList.get(i2);
                    // The entry is replaced at the same position by a copy with the new rssi, so
                    // the list order does not change.
                    arrayList.set(i2, DeviceInfo.copy$default(deviceInfo, null, null, null, rssi, null, false, false, null, null, null, 1015));
                } else {
                    DeviceInfo deviceInfo2 = new DeviceInfo(rssi, 1012, Objects.requireNonNull(address), name, null);
                    // If getSavedDevices returns null, the new device keeps its defaults.
                    Iterable iterable = bleScanner4.getSavedDevices();
                    if (iterable != null) {
                        Iterator it2 = iterable.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                // obj is reused as the loop result; it ends null when no saved
                                // device has the same name. Matching is by name, not by address,
                                // and the first match wins.
                                obj = null;
                                break;
                            }
                            obj = it2.next();
                            if (Intrinsics.areEqual(((DeviceInfo) obj).name, name)) {
                                break;
                            }
                        }
                        DeviceInfo deviceInfo3 = (DeviceInfo) obj;
                        if (deviceInfo3 != null) {
                            // Copies customName, syncEnabled, autoConnect, serialNumber,
                            // macAddress and firmwareVersion from the saved entry onto the new
                            // one.
                            deviceInfo2 = DeviceInfo.copy$default(deviceInfo2, null, null, deviceInfo3.customName, 0, null, deviceInfo3.syncEnabled, deviceInfo3.autoConnect, deviceInfo3.serialNumber, deviceInfo3.macAddress, deviceInfo3.firmwareVersion, 27);
                        }
                    }
                    arrayList.add(deviceInfo2);
                }
                stateStore.setValue(arrayList);
                return Unit.INSTANCE;
            case 9:
                // Gives focus to the host view of a compose node. If that view or a descendant
                // already holds focus, the result is DONE. Otherwise focus is requested using the
                // converted direction and the computed focus rect, and DONE or IGNORED reports
                // whether the view took it.
                int i3 = ((FocusRequest) obj).direction;
                ComposeFocusHost composeFocusHost = (ComposeFocusHost) this.receiver;
                composeFocusHost.getClass();
                View view = ViewFocusUtil.getHostView(composeFocusHost);
                if (view.isFocused() || view.hasFocus()) {
                    return FocusResult.DONE;
                }
                yg1 focusOwner = OwnerLookup.getOwnerView(composeFocusHost).getFocusOwner();
                View view2 = (View) OwnerLookup.getOwnerView(composeFocusHost);
                return FocusDirectionUtil.requestFocusInDirection(view, FocusDirectionUtil.toAndroidDirection(i3), ViewFocusUtil.computeFocusRect(focusOwner, view2, view)) ? FocusResult.DONE : FocusResult.IGNORED;
            case 10:
                // Moves focus inside the host view. If the host does not hold focus, the result is
                // DONE at once.
                int i4 = ((FocusRequest) obj).direction;
                ComposeFocusHost composeFocusHost2 = (ComposeFocusHost) this.receiver;
                composeFocusHost2.getClass();
                View view3 = ViewFocusUtil.getHostView(composeFocusHost2);
                if (!view3.hasFocus()) {
                    return FocusResult.DONE;
                }
                yg1 focusOwner2 = OwnerLookup.getOwnerView(composeFocusHost2).getFocusOwner();
                View view4 = (View) OwnerLookup.getOwnerView(composeFocusHost2);
                // A host that is not a ViewGroup cannot be searched, so focus goes to the owner
                // view.
                if (!(view3 instanceof ViewGroup)) {
                    if (view4.requestFocus()) {
                        return FocusResult.DONE;
                    }
                    Failures.report("host view did not take focus");
                    return null;
                }
                Rect computeFocusRect = ViewFocusUtil.computeFocusRect(focusOwner2, view4, view3);
                Integer androidDirection2 = FocusDirectionUtil.toAndroidDirection(i4);
                // An unmapped direction falls back to 130, View.FOCUS_DOWN.
                int intValue2 = androidDirection2 != null ? androidDirection2.intValue() : 130;
                FocusFinder instance2 = FocusFinder.getInstance();
                View lastFocusedView = composeFocusHost2.lastFocusedView;
                // The search starts from the last focused child if one is recorded, and from the
                // computed rect otherwise.
                View findNextFocus = lastFocusedView != null ? instance2.findNextFocus((ViewGroup) view4, lastFocusedView, intValue2) : instance2.findNextFocusFromRect((ViewGroup) view4, computeFocusRect, intValue2);
                // If no candidate is found, or the candidate fails isValidCandidate, focus goes to
                // the owner view. If that fails too, it is reported and null is returned.
                if (findNextFocus == null || !ViewFocusUtil.isValidCandidate(view3, findNextFocus)) {
                    if (view4.requestFocus()) {
                        return FocusResult.DONE;
                    }
                    Failures.report("host view did not take focus");
                    return null;
                }
                // The candidate is asked to take focus, and IGNORED is returned whatever
                // requestFocus answers.
                findNextFocus.requestFocus(intValue2, computeFocusRect);
                return FocusResult.IGNORED;
            case 11:
                ((CancellableContinuation) this.receiver).cancel((Throwable) obj);
                return Unit.INSTANCE;
            default:
                // Every other opId handles a key event for a text field and returns whether it was
                // consumed. A printable key-down becomes typed text; otherwise a key-down mapped
                // to an editing command runs that command on an edit buffer.
                KeyEventHolder keyEventHolder = (KeyEventHolder) obj;
                KeyEvent keyEvent = keyEventHolder.nativeEvent;
                TextFieldKeyInput textFieldState = (TextFieldKeyInput) this.receiver;
                TextFieldStateFlow textFieldStateFlow = textFieldState.stateFlow;
                boolean z2 = textFieldState.editable;
                TextEvent textEvent = null;
                // Action 0 is ACTION_DOWN; control characters skip the text path and go on to
                // command mapping.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyState deadKeyState = textFieldState.deadKey;
                    deadKeyState.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer num = null;
                    // getUnicodeChar sets the top bit for a dead key
                    // (KeyCharacterMap.COMBINING_ACCENT). The accent is stored without that bit,
                    // and this key produces no text.
                    if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                        deadKeyState.pending = Integer.valueOf(unicodeChar & Integer.MAX_VALUE);
                    } else {
                        Integer num2 = deadKeyState.pending;
                        if (num2 != null) {
                            deadKeyState.pending = null;
                            // getDeadChar merges the stored accent with this character. A result
                            // of 0 means no combined form exists, so the plain character is used
                            // and the accent is dropped. Either way the pending accent is cleared.
                            int deadChar = KeyCharacterMap.getDeadChar(num2.intValue(), unicodeChar);
                            num = deadChar != 0 ? Integer.valueOf(deadChar) : null;
                            if (num == null) {
                                num = Integer.valueOf(unicodeChar);
                            }
                        } else {
                            num = Integer.valueOf(unicodeChar);
                        }
                    }
                    textEvent = num != null ? new TextEvent(new StringBuilder().appendCodePoint(num.intValue()).toString(), 1) : null;
                }
                if (textEvent != null) {
                    // Text is sent only when the field is editable; a read-only field leaves z
                    // false, so the key counts as not consumed.
                    if (z2) {
                        textFieldState.dispatch(CollectionsKt.listOf(textEvent));
                        textFieldStateFlow.value = null;
                        z = true;
                    }
                } else {
                    int keyEventType = KeyEventUtil.typeOf(keyEvent);
                    // Only key events of type 2 reach command mapping, and a mapKey of 0 is
                    // skipped.
                    if (keyEventType == 2) {
                        int mapKey = textFieldState.keyMap.mapKey(keyEvent);
                        if (mapKey != 0) {
                            // Commands of the second group run only when the field is editable
                            boolean z3;
                            switch (mapKey) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                case 30:
                                case 31:
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 37:
                                case 38:
                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                    z3 = false;
                                    break;
                                case 18:
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                case 25:
                                case 44:
                                case 45:
                                case 46:
                                case 47:
                                case 48:
                                    z3 = true;
                                    break;
                                // A code outside 1 to 48 throws, since throw null raises
                                // NullPointerException.
                                default:
                                    throw null;
                            }
                            // For example, mapKey 20 in a read-only field skips this block and
                            // returns false, while mapKey 5 runs in any field.
                            if (!z3 || z2) {
                                // booleanRef starts true and KeyHandler may clear it; its final
                                // value is the consumed result.
                                Ref.BooleanRef booleanRef = new Ref.BooleanRef();
                                booleanRef.element = true;
                                KeyHandler keyHandler = new KeyHandler(mapKey, textFieldState, booleanRef);
                                EditState textFieldValue = textFieldState.value;
                                // The command runs against a buffer built from the current value,
                                // the selection state and the composing editor, not on the value
                                // itself.
                                EditBuffer editingBuffer = new EditBuffer(textFieldValue, textFieldState.selectionState, textFieldState.editorSource.composeEditor(), textFieldStateFlow);
                                keyHandler.invoke(editingBuffer);
                                // onEditChange fires only when the selection range or the text
                                // changed, so a command that changes neither produces no new
                                // value.
                                if (!SelectionUtil.sameRange(editingBuffer.selection, textFieldValue.selection) || !Intrinsics.areEqual(editingBuffer.text, textFieldValue.annotated)) {
                                    textFieldState.onEditChange.invoke(EditState.copy(textFieldValue, editingBuffer.text, editingBuffer.selection, 4));
                                }
                                ImeState imeState = textFieldState.imeState;
                                if (imeState != null) {
                                    // The IME state is marked dirty after every command that runs,
                                    // whether or not it changed anything.
                                    imeState.dirty = true;
                                }
                                z = booleanRef.element;
                            }
                        }
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
