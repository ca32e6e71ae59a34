/*
 * Lists the sync device modes and builds each mode's ModeConfig, which holds the actions the mode
 * offers and one extra object per mode. hasBurstToggle searches those actions for a BURST entry
 * whose enabled flag is set, and getProfile and getSupportsBurst return the same two results under
 * other names. buildConfig creates a new config on every call, so hasBurstToggle builds one each
 * time as well.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

public enum SyncMode {
    SYNC_ONE,
    SYNC_BAR,
    UNKNOWN;

    public static final SyncModeCompanion Companion = new SyncModeCompanion();

    public final ModeConfig buildConfig() {
        int ordinal = ordinal();
        ControlKind toggle = ControlKind.TOGGLE;
        ValueKind bool = ValueKind.BOOL;
        ActionScope deviceDetail = ActionScope.DEVICE_DETAIL;
        // Dispatch is by ordinal: 0 is SYNC_ONE, 1 is SYNC_BAR and 2 is UNKNOWN; any other ordinal
        // goes to Failures.fail.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    EmptyList empty = EmptyList.INSTANCE;
                    // UNKNOWN gets no actions and a null extra object.
                    return new ModeConfig(this, empty, null);
                }
                Failures.fail();
                return null;
            }
            // SYNC_BAR offers a light toggle and a vibration-mode cycle, both scoped to device
            // detail, and no BURST action.
            List actions = ArraysKt.asList(new ActionEntry[]{new ActionEntry(Capability.LIGHT_TOGGLE, deviceDetail, bool, toggle, false), new ActionEntry(Capability.VIBRATION_MODE, deviceDetail, ValueKind.MODE, ControlKind.CYCLE, false)});
            TokenStore2 store = new TokenStore2(3);
            return new ModeConfig(this, actions, store);
        }
        // SYNC_ONE offers a motor toggle and a momentary BURST action scoped to the player; it is
        // the only mode that lists BURST at all, so only it can satisfy hasBurstToggle.
        List actions = ArraysKt.asList(new ActionEntry[]{new ActionEntry(Capability.MOTOR_TOGGLE, deviceDetail, bool, toggle, false), new ActionEntry(Capability.BURST, ActionScope.PLAYER_GLOBAL, ValueKind.RUNNING, ControlKind.MOMENTARY, true)});
        TaskDispatcher dispatcher = new TaskDispatcher(6);
        return new ModeConfig(this, actions, dispatcher);
    }

    public final boolean hasBurstToggle() {
        Object next;
        List<ActionEntry> list = buildConfig().actions;
        if (list.isEmpty()) {
            return false;
        }
        Iterator<ActionEntry> it = list.iterator();
        do {
            if (!it.hasNext()) {
                return false;
            }
            next = it.next();
        } while (((ActionEntry) next).action != Capability.BURST || !((ActionEntry) next).enabled);
        return true;
    }

    /** buildConfig, as the Kotlin device code reads it (DeviceType.profile). */
    public final ModeConfig getProfile() {
        return buildConfig();
    }

    /** hasBurstToggle, as the Kotlin device code reads it (DeviceType.supportsBurst). */
    public final boolean getSupportsBurst() {
        return hasBurstToggle();
    }
}
