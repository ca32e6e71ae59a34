/*
 * Packs many small callbacks into one Function1, with the id fixed at construction choosing the
 * branch. Branches read ids or values from items, scale floats, set flags, add JSON descriptor
 * elements, format map entries, map route segments to destinations, format bytes as hex, filter
 * characters and restart a room refresh job. An instance keeps no state besides the id, so each
 * call on the same instance takes the same branch. Any id outside 0 to 28 falls through to the
 * icon-key branch.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import com.nornerix.app.MainActivity;
import com.nornerix.app.browser.model.BookmarkItem;
import com.nornerix.app.browser.model.HistoryItem;
import com.segaiteam.sync.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.internal.StringOpsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One Function1 whose behaviour is picked by $clientId. Each case casts obj to its own fixed type,
 * so a caller must pass the type its id expects or get a ClassCastException. The getClass() calls
 * reject null with an exception.
 */
public final class DispatchFunction2 implements Function1 {
    /**
     * Read by every call to invoke and never changed after construction.
     */
    public final int $clientId;

    public DispatchFunction2(int i) {
        this.$clientId = i;
    }

    @Override // app.core.Function1
    public final Object invoke(Object obj) {
        switch (this.$clientId) {
            case 0:
                ActivityResult updateState = (ActivityResult) obj;
                updateState.getClass();
                // The cancelled message is logged only when the result is not RESULT_OK.
                if (updateState.getResultCode() != Activity.RESULT_OK) {
                    MutableStateFlow entitlementStateFlow = AppLog.logFlow;
                    AppLog.logFormatted(R.string.about_update_cancelled, new Object[0]);
                }
                return Unit.INSTANCE;
            case 1:
                // Case 1 is an identity function on Integer: the value is unboxed, which fails on
                // null, and the same object is returned.
                Integer num = (Integer) obj;
                num.intValue();
                return num;
            case 2:
                StatusEvent statusEvent = (StatusEvent) obj;
                // Case 2 only checks the argument's type and returns Unit.
                return Unit.INSTANCE;
            case 3:
                // Case 3 returns its argument once the cast to Provider succeeds.
                return (Provider) obj;
            case 4:
                Float f = (Float) obj;
                // Cases 4 and 16 scale the value to 40 percent, so 10f becomes 4f.
                return Float.valueOf(f.floatValue() * 0.4f);
            case 5:
                BookmarkItem bookmarkItem = (BookmarkItem) obj;
                bookmarkItem.getClass();
                return bookmarkItem.getId();
            case 6:
                ToggleState toggleState = (ToggleState) obj;
                toggleState.getClass();
                // Cases 6, 15 and 18 set both flags together and never clear them.
                toggleState.ready = true;
                toggleState.enabled = true;
                return Unit.INSTANCE;
            case 7:
                CoroutineContext.Element contextElement = (CoroutineContext.Element) obj;
                // Case 7 narrows a context element to KeyedElement and returns null for any other
                // element type.
                if (contextElement instanceof KeyedElement) {
                    return (KeyedElement) contextElement;
                }
                return null;
            case 8:
                DeviceItem stateHolder = (DeviceItem) obj;
                stateHolder.getClass();
                return stateHolder.info.id;
            case 9:
                ((SpanSource) obj).getClass();
                // Cases 9, 12 and 14 ignore the source and build a new SpanValue from
                // validateSpan(2) on every call.
                return new SpanValue(ComposeHelpersKt.validateSpan(2));
            case 10:
                DeviceItem stateHolder2 = (DeviceItem) obj;
                stateHolder2.getClass();
                return stateHolder2.info.id;
            case 11:
                StateHolder stateHolder3 = (StateHolder) obj;
                stateHolder3.getClass();
                // Cases 11 and 13 return the state's current value at the moment of the call.
                return stateHolder3.state.getValue();
            case 12:
                ((SpanSource) obj).getClass();
                return new SpanValue(ComposeHelpersKt.validateSpan(2));
            case 13:
                StateHolder stateHolder4 = (StateHolder) obj;
                stateHolder4.getClass();
                return stateHolder4.state.getValue();
            case 14:
                ((SpanSource) obj).getClass();
                return new SpanValue(ComposeHelpersKt.validateSpan(2));
            case 15:
                ToggleState toggleState2 = (ToggleState) obj;
                toggleState2.getClass();
                toggleState2.ready = true;
                toggleState2.enabled = true;
                return Unit.INSTANCE;
            case 16:
                Float f2 = (Float) obj;
                return Float.valueOf(f2.floatValue() * 0.4f);
            case 17:
                HistoryItem historyItem = (HistoryItem) obj;
                historyItem.getClass();
                return historyItem.getId();
            case 18:
                ToggleState toggleState3 = (ToggleState) obj;
                toggleState3.getClass();
                toggleState3.ready = true;
                toggleState3.enabled = true;
                return Unit.INSTANCE;
            case 19:
                ClassSerialDescriptorBuilder serializersBuilder = (ClassSerialDescriptorBuilder) obj;
                serializersBuilder.getClass();
                // Case 19 adds five elements to the descriptor, one for each JSON element kind.
                // Each one wraps a DispatchFunction with an id from 16 to 20 in a LazyDescriptor,
                // has no annotations and is not optional.
                serializersBuilder.element("JsonPrimitive", new LazyDescriptor(new DispatchFunction(16)), CollectionsKt.emptyList(), false);
                serializersBuilder.element("JsonNull", new LazyDescriptor(new DispatchFunction(17)), CollectionsKt.emptyList(), false);
                serializersBuilder.element("JsonLiteral", new LazyDescriptor(new DispatchFunction(18)), CollectionsKt.emptyList(), false);
                serializersBuilder.element("JsonObject", new LazyDescriptor(new DispatchFunction(19)), CollectionsKt.emptyList(), false);
                serializersBuilder.element("JsonArray", new LazyDescriptor(new DispatchFunction(20)), CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            case 20:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                // Case 20 writes the key quoted and escaped by printQuoted, then a colon, then the
                // element's string form. A key a with the primitive 1 gives "a":1.
                String str = (String) entry.getKey();
                JsonElement jsonElement = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                StringOpsKt.printQuoted(sb, str);
                return sb.append(':').append(jsonElement).toString();
            case 21:
                String str2 = (String) obj;
                int i = MainActivity.DEFAULT_FLAGS;
                // Case 21 reads the flag constant into a local and only null-checks the string.
                str2.getClass();
                return Unit.INSTANCE;
            case 22:
                List list = (List) obj;
                list.getClass();
                // Case 22 picks the destination from the first path segment. An empty list, an
                // unknown segment, or player or device without a second segment all give
                // DefaultDestination. For example, ["device","abc"] gives
                // DeviceDestination("abc"), while ["device"] gives the default.
                String str4 = (String) CollectionsKt.firstOrNull(list);
                if (str4 != null) {
                    switch (str4) {
                        case "account":
                            return AccountDestination.INSTANCE;
                        case "player":
                            String str5 = (String) CollectionsKt.getOrNull(list, 1);
                            if (str5 != null) {
                                return new PlayerDestination(Objects.requireNonNull(Uri.parse(str5)));
                            }
                            break;
                        case "video-login":
                            return VideoLoginDestination.INSTANCE;
                        case "about":
                            return AboutDestination.INSTANCE;
                        case "rooms":
                            return RoomsDestination.INSTANCE;
                        case "room-access":
                            return RoomAccessDestination.INSTANCE;
                        case "language":
                            return LanguageDestination.INSTANCE;
                        case "browser":
                            return BrowserDestination.INSTANCE;
                        case "device":
                            String str6 = (String) CollectionsKt.getOrNull(list, 1);
                            if (str6 != null) {
                                return new DeviceDestination(str6);
                            }
                            break;
                        case "plans":
                            return PlansDestination.INSTANCE;
                        default:
                            break;
                    }
                }
                return DefaultDestination.INSTANCE;
            case 23:
                Object[] objArr = new Object[1];
                // Masking with 255 turns a signed byte into 0 to 255, and %02x pads to two digits.
                // So (byte) -1 gives "ff" and 10 gives "0a".
                objArr[0] = Integer.valueOf(((Byte) obj).byteValue() & 255);
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            case 24:
                SemanticsConfiguration semanticsConfiguration = (SemanticsConfiguration) obj;
                semanticsConfiguration.getClass();
                // Cases 24 and 25 both set role 0 on the semantics configuration.
                SemanticsHelpers.setRole(semanticsConfiguration, 0);
                return Unit.INSTANCE;
            case 25:
                SemanticsConfiguration semanticsConfiguration2 = (SemanticsConfiguration) obj;
                semanticsConfiguration2.getClass();
                SemanticsHelpers.setRole(semanticsConfiguration2, 0);
                return Unit.INSTANCE;
            case 26:
                Integer num2 = (Integer) obj;
                int charValue = num2;
                // Case 26 accepts a code point only if it is not an ISO control character and not
                // of type Character.FORMAT (16). It must also not be the line separator U+2028
                // (8232) or the paragraph separator U+2029 (8233), and not appear in
                // CharFilter.excluded. A newline (10) is rejected as a control character, and 'A'
                // passes unless the excluded set holds it.
                if (!Character.isISOControl(charValue) && Character.getType(charValue) != 16 && charValue != 8232 && charValue != 8233 && !CharFilter.excluded.contains(num2)) {
                    return true;
                }
                return false;
            case 27:
                String str7 = (String) obj;
                str7.getClass();
                // Case 27 acts only when the current room's code equals the given code; with no
                // current room, areEqual compares null to a non-null string and fails.
                RoomInfo roomInfo = ((RoomState) RoomManager.INSTANCE.getDerivedState().getValue()).getRoom();
                if (Intrinsics.areEqual(roomInfo != null ? roomInfo.getCode() : null, str7)) {
                    Job job = RoomManager.pendingJob;
                    if (job != null) {
                        // The earlier job is cancelled before a new one replaces it in pendingJob,
                        // so this path never leaves two refresh loops running.
                        job.cancel(null);
                    }
                    RoomManager.pendingJob = BuildersKt.launch(RoomManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheRefreshLoop(2, null, 0));
                }
                return Unit.INSTANCE;
            case 28:
                ActionState actionState = (ActionState) obj;
                actionState.getClass();
                // Case 28 returns the action state's value field unchanged.
                return actionState.value;
            default:
                IconName iconName = (IconName) obj;
                iconName.getClass();
                // The default branch joins the name, style kind and tag with '|'. A name a, kind b
                // and tag c give "a|b|c".
                return iconName.name + "|" + iconName.style.kind + "|" + iconName.tag;
        }
    }
}
