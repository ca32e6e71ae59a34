package app.core;

/**
 * The app's colours used by the device screens, as Compose colour values (ARGB in the high 32
 * bits).
 */
public final class AppColors {
    /** The "Available" caption above scanned devices. */
    public static final long availableColor = 0xFF8E8E93L << 32;
    /** The vibration mode picker's track. */
    public static final long trackColor = 0xFF2C2C2EL << 32;
    /** Label and icon of the selected mode (drawn on the light indicator). */
    public static final long selectedContentColor = 0xFF000000L << 32;
    /** Labels and icons of the other modes (drawn on the dark track). */
    public static final long unselectedContentColor = 0xFFFFFFFFL << 32;
    /**
     * The rooms debug screen's title, room code, owner label, section captions and messages: the
     * theme's values for them are not in the code, so they are Color.Unspecified.
     */
    public static final long titleColor = ColorValues.UNSPECIFIED;
    public static final long codeColor = ColorValues.UNSPECIFIED;
    public static final long ownerColor = ColorValues.UNSPECIFIED;
    public static final long sectionColor = ColorValues.UNSPECIFIED;
    public static final long messageColor = ColorValues.UNSPECIFIED;
    /** Accent of the link screen's source rows (every source but the sync bar) and marks that are on. */
    public static final long PRIMARY = LinkPalette.ACCENT;
    /** The source rows' titles. */
    public static final long SECONDARY_TEXT = LinkPalette.TEXT_SECONDARY;

    private AppColors() {
    }
}
