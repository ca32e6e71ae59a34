/*
 * Keeps every argument of one renderDeviceControls call, so the controls can be composed again
 * unchanged. These are the device, its mode options, the icon and style refs, the enabled flag and
 * three setting callbacks.
 */
package app.core;

import java.util.Map;
import com.nornerix.app.device.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposeHelpersKt.renderDeviceControls (kind 0 after an unknown control type, kind 1 after the controls): it composes the function again with the same arguments, bit 0 of its flags forced. */
public final class DeviceControlsLambda implements Function2<Object, Object, Object> {
    public final DeviceInfo deviceInfo;
    public final Map modeOptionsMap;
    public final IconRef iconRef;
    public final StyleRef styleRef;
    public final boolean isEnabled;
    /**
     * The three callbacks are passed back in the same order: toggle, vibration, other setting.
     */
    public final Function1 onToggle;
    public final Function1 onVibration;
    public final Function1 onOtherSetting;
    /**
     * Flags of the first call; invoke sets bit 0 on them before converting them.
     */
    public final int stateFlags;
    public final int kind;

    public DeviceControlsLambda(DeviceInfo deviceInfo, Map modeOptionsMap, IconRef iconRef, StyleRef styleRef, boolean isEnabled, Function1 onToggle, Function1 onVibration, Function1 onOtherSetting, int stateFlags, int kind) {
        this.deviceInfo = deviceInfo;
        this.modeOptionsMap = modeOptionsMap;
        this.iconRef = iconRef;
        this.styleRef = styleRef;
        this.isEnabled = isEnabled;
        this.onToggle = onToggle;
        this.onVibration = onVibration;
        this.onOtherSetting = onOtherSetting;
        this.stateFlags = stateFlags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The composer comes from invoke's first argument; its second argument is not read.
        ComposeHelpersKt.renderDeviceControls(deviceInfo, modeOptionsMap, iconRef, styleRef, isEnabled, onToggle, onVibration, onOtherSetting, (ComposerState) composer, UnsafeAccess.updateChangedFlags(stateFlags | 1));
        return Unit.INSTANCE;
    }
}
