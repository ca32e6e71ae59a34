package app.core;

/**
 * The app's colours (a dark theme), as Compose colour values (ARGB in the high 32 bits).
 */
public final class Palette {
    /** No colour given: the caller's default applies. */
    public static final long DEFAULT = ColorValues.UNSPECIFIED;

    public static final long textPrimary = 0xFFFFFFFFL << 32;
    public static final long textSecondary = 0xFFB0B0B5L << 32;
    public static final long textTertiary = 0xFF6E6E73L << 32;
    /** Small status figures such as the battery percentage. */
    public static final long statusText = 0xFFD1D1D6L << 32;
    public static final long accent = 0xFF0A84FFL << 32;
    /** Connected and paired marks. */
    public static final long success = 0xFF30D158L << 32;
    public static final long error = 0xFFFF453AL << 32;
    /** Ends of the velocity scale: slow strokes toward low, fast ones toward high. */
    public static final long low = 0xFF0A84FFL << 32;
    public static final long high = 0xFFFF453AL << 32;
    public static final long cardBackground = 0xFF1C1C1EL << 32;
    public static final long sheetBackground = 0xFF1C1C1EL << 32;
    public static final long iconBackground = 0xFF2C2C2EL << 32;
    public static final long iconMuted = 0xFF8E8E93L << 32;
    public static final long fieldBorder = 0xFF3A3A3CL << 32;

    private Palette() {
    }

    /** Background of the account avatar. */
    public static SolidBrush avatarBackground() {
        return new SolidBrush(iconBackground);
    }
}
