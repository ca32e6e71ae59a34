package app.core;

import java.util.Collections;

// Stand-in for the app's icon vector that the vibration mode picker shows for "off". Its path data
// lives in the app's icon set, which is not in the app's sources; the stand-in icon has the name and
// the usual 24x24 size and no paths (icons show as placeholder views, see IconVector).
public final class PixelPainterKt {
    private static IconVector spacerIcon;

    private PixelPainterKt() {
    }

    public static IconVector spacerIcon() {
        if (spacerIcon == null) {
            spacerIcon = new IconVector("spacerIcon", 24.0F, 24.0F, Collections.emptyList());
        }
        return spacerIcon;
    }
}
