package app.core;

/**
 * Fill of the vibration mode picker's sliding indicator, as a Compose colour value.
 */
public final class S_TrackThumb {
    public static final long fill = 0xFFFFFFFFL << 32;

    private S_TrackThumb() {
    }
}
