package app.core;

import com.nornerix.app.device.model.DeviceInfo;

import kotlin.jvm.functions.Function0;

// Stand-in for a renamed holder of the device widgets and material pieces: the device image (a
// placeholder icon named by the device type, described by the device's name), TextButton and the
// Rounded.MoreVert icon (a placeholder: its path data is not in the app's sources).
public final class DeviceWidgets {
    private static IconVector moreIconCache;

    private DeviceWidgets() {
    }

    public static void deviceImage(DeviceInfo info, Object modifier, Object contentScale, ComposerState composer,
            int changed) {
        IconVector image = new IconBuilder("Device." + info.getDeviceType(), 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                96).build();
        IconView.draw(image, info.getDisplayName(), modifier, ColorValues.UNSPECIFIED, composer, 0, 0);
    }

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, ..., content) by mask: bit 2
     *  set means enabled takes its default, true. */
    public static void textButton(Function0 onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object content, ComposerState composer, int changed, int defaults) {
        boolean usedEnabled = (defaults & 4) != 0 || enabled;
        MaterialViews.button(onClick, modifier, usedEnabled, content, composer);
    }

    public static IconVector moreIcon() {
        if (moreIconCache == null) {
            moreIconCache = new IconBuilder("Rounded.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96).build();
        }
        return moreIconCache;
    }
}
