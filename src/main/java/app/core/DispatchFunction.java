/*
 * Supplies values or runs small actions through one Function0; the mode chosen at construction
 * picks the branch of invoke. Branches create mutable states, toggle the ApiClient loading flag,
 * resolve the PROD AppEnvironment, parse UUIDs and a byte array from DeviceNativeBridge strings,
 * return kotlinx.serialization serializers and descriptors, or set the AppLockManager flags. Each
 * call recomputes its branch; nothing is cached here.
 */
package app.core;

import com.nornerix.app.MainActivity;
import com.nornerix.app.browser.model.HLSStreamMessage;
import com.nornerix.app.browser.model.MediaType;
import com.nornerix.app.device.service.DeviceNativeBridge;

import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.text.HexExtensionsKt;
import kotlin.text.HexFormat;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class DispatchFunction implements Function0 {
    public final int mode;

    /**
     * The view model is not kept; mode 1 only returns Unit.
     */
    public DispatchFunction(PlayerViewModel playerViewModel) {
        this.mode = 1;
    }

    /**
     * Any int is accepted; values above 28 use the default branch.
     */
    public DispatchFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        AppEnvironment tokenStoreHolder = null;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // Returns a mutable state from PassUtils that starts as FALSE, with the default
                // policy.
                return PassUtils.createMutableState(Boolean.FALSE, StatePolicies.DEFAULT);
            case 1:
                return unit;
            case 2:
                // Modes 2 and 3 set the ApiClient loading flag to true and false; mode 23 repeats
                // mode 3.
                ApiClient apiClient = ApiClient.INSTANCE;
                ApiClient.setLoading(true);
                return unit;
            case 3:
                ApiClient apiClient2 = ApiClient.INSTANCE;
                ApiClient.setLoading(false);
                return unit;
            case 4:
                // Always throws IllegalStateException, with no value to supply.
                throw new IllegalStateException("No AdaptiveDimens provided. Wrap your content with AdaptiveProvider.");
            case 5:
                // Picks the AppEnvironment entry whose name equals "PROD" upper-cased in the root
                // locale, so the default locale cannot change the comparison.
                Iterator it = AppEnvironment.getEntries().iterator();
                Object next;
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    String name = ((AppEnvironment) next).name();
                    String upperCase = "PROD".toUpperCase(Locale.ROOT);
                    if (Intrinsics.areEqual(name, upperCase)) {
                        break;
                    }
                }
                AppEnvironment tokenStoreHolder2 = (AppEnvironment) next;
                // With no match, Failures.raise receives the message; null is returned only if
                // that call returns.
                if (tokenStoreHolder2 != null) {
                    tokenStoreHolder = tokenStoreHolder2;
                } else {
                    Failures.raise("Invalid API_ENVIRONMENT: PROD");
                }
                return tokenStoreHolder;
            case 6:
                return Boolean.TRUE;
            case 7:
                // Modes 7 to 12 each parse a UUID from a different DeviceNativeBridge string; a
                // malformed string makes UUID.fromString throw IllegalArgumentException.
                return UUID.fromString(DeviceNativeBridge.f());
            case 8:
                return UUID.fromString(DeviceNativeBridge.h());
            case 9:
                return UUID.fromString(DeviceNativeBridge.e());
            case 10:
                return UUID.fromString(DeviceNativeBridge.c());
            case 11:
                return UUID.fromString(DeviceNativeBridge.d());
            case 12:
                return UUID.fromString(DeviceNativeBridge.b());
            case 13:
                // Decodes the bridge string as hex with the default format; invalid hex throws.
                return HexExtensionsKt.hexToByteArray(DeviceNativeBridge.g(), HexFormat.Companion.getDefault());
            case 14:
                // Modes 14 to 20 return serialization objects: the MediaType serializer, then JSON
                // element descriptors, with mode 18 building a STRING primitive descriptor named
                // kotlinx.serialization.json.JsonLiteral.
                return MediaType.Companion.serializer();
            case 15:
                return (ServiceHandle) LazyValues.shared.getValue();
            case 16:
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 17:
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 18:
                return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
            case 19:
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            case 20:
                return JsonArraySerializer.INSTANCE.getDescriptor();
            case 21:
                ThetaValue thetaValue = ThetaDefaults.VALUE;
                return ZetaDefaults.VALUE;
            case 22:
                return EtaDefaults.VALUE;
            case 23:
                ApiClient apiClient3 = ApiClient.INSTANCE;
                ApiClient.setLoading(false);
                return unit;
            case 24:
                // Like mode 1, modes 24 and 28 return Unit without other effects.
                return unit;
            case 25:
                int i = MainActivity.DEFAULT_FLAGS;
                // Modes 25 and 26 each return a mutable state holding LoadingScreen; mode 27
                // returns a ParcelableIntState built with 0.
                return PassUtils.createMutableState(LoadingScreen.INSTANCE, StatePolicies.DEFAULT);
            case 26:
                int i2 = MainActivity.DEFAULT_FLAGS;
                return PassUtils.createMutableState(LoadingScreen.INSTANCE, StatePolicies.DEFAULT);
            case 27:
                int i3 = MainActivity.DEFAULT_FLAGS;
                return new ParcelableIntState(0);
            case 28:
                int i4 = MainActivity.DEFAULT_FLAGS;
                return unit;
            default:
                int i5 = MainActivity.DEFAULT_FLAGS;
                // Sets unlockRequestState to TRUE, then lockResultState to FALSE, in that order.
                AppLockManager appLockManager = AppLockManager.instance;
                MutableStateFlow unlockRequestState = AppLockManager.unlockRequestState;
                Boolean unlocked = Boolean.TRUE;
                unlockRequestState.setValue(unlocked);
                MutableStateFlow lockResultState = AppLockManager.lockResultState;
                Boolean locked = Boolean.FALSE;
                lockResultState.setValue(locked);
                return unit;
        }
    }
}
