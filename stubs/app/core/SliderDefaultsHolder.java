package app.core;

// Stand-in for Compose material3's SliderDefaults.colors() under the name SliderDefaultsHolder: the
// scheme's primary for the thumb and active track, its surface variant for the inactive track.
public final class SliderDefaultsHolder {
    public static SliderColorSet defaultColors(ColorSchemeModel scheme) {
        long disabled = ColorValues.withAlpha(0.38f, scheme.onSurface);
        return new SliderColorSet(scheme.primary, scheme.primary, ColorValues.withAlpha(0.38f, scheme.onPrimary),
                scheme.surfaceVariant, ColorValues.withAlpha(0.38f, scheme.onSurfaceVariant), disabled, disabled,
                ColorValues.withAlpha(0.38f, scheme.onSurface), ColorValues.withAlpha(0.12f, scheme.onSurface),
                ColorValues.withAlpha(0.38f, scheme.onSurface));
    }

    private SliderDefaultsHolder() {
    }
}
