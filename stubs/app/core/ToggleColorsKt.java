package app.core;

// Stand-in for Compose material3's SwitchDefaults.colors(checkedThumbColor, ...) under its renamed
// holder: the colours are kept, not drawn.
public final class ToggleColorsKt {
    public static long[] buildLinkColors(long checkedThumb, long checkedTrack, long uncheckedThumb, long uncheckedTrackBorder,
            long uncheckedTrack, long border, ComposerState composer) {
        return new long[] {checkedThumb, checkedTrack, uncheckedThumb, uncheckedTrackBorder, uncheckedTrack, border};
    }

    private ToggleColorsKt() {
    }
}
