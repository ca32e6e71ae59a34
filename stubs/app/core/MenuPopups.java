package app.core;

import kotlin.jvm.functions.Function0;

// Stand-in for Compose material3's DropdownMenu(expanded, onDismissRequest, modifier, offset,
// scrollState, properties, shape, containerColor, tonalElevation, content): while expanded, its
// items show in a Dialog (see MaterialViews.dialog); dismissing it calls onDismissRequest.
public final class MenuPopups {
    public static void dropdownMenu(boolean expanded, Function0<?> onDismissRequest, Object modifier, long offset,
            Object scrollState, Object properties, Object shape, long containerColor, float tonalElevation, Object content,
            ComposerState composer, int changed) {
        composer.startReplaceGroup(-1107);
        if (expanded) {
            MaterialViews.dialog(onDismissRequest, content, composer);
        }
        composer.endReplaceGroup();
    }

    private MenuPopups() {
    }
}
