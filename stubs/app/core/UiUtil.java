package app.core;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Stand-in for a renamed holder the code calls UiUtil: Compose UI's Size(width, height) packing
// (the width's float bits high, the height's low), and the browser's history sheet
// (BrowserSheets.historySheet) that the code also names here.
public final class UiUtil {
    private UiUtil() {
    }

    public static long size(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static void historySheet(List groups, Function0 onDismiss, Function1 onOpen, Function1 onDelete,
            Function0 onClear, BrowserTheme theme, ComposerState composer, int changed) {
        BrowserSheets.historySheet(groups, onDismiss, onOpen, onDelete, onClear, theme, composer, changed);
    }
}
