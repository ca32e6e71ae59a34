package app.core;

// Stand-in for Compose runtime's updateChangedFlags (RecomposeScopeImplKt), under a renamed
// name: the changed flags a restart passes on. In each 3-bit parameter slot, "same" and
// "different" both become "same" (the value was compared when first passed); bit 0 and the
// static bit are kept.
public final class UnsafeAccess {
    private static final int LOW_BITS = 0x12492492;
    private static final int HIGH_BITS = LOW_BITS << 1;
    private static final int OTHER_BITS = ~(LOW_BITS | HIGH_BITS);

    private UnsafeAccess() {
    }

    public static int updateChangedFlags(int flags) {
        int lowBits = flags & LOW_BITS;
        int highBits = flags & HIGH_BITS;
        return (flags & OTHER_BITS) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    /** Modifier.shadow(elevation, shape, clip, ambientColor, spotColor): nothing is drawn. */
    public static UiModifier offset(UiModifier modifier, float elevation, float corner, long ambientColor, long spotColor,
            int mask) {
        return modifier;
    }

    /** MainActivity's upgrade screen: the app's own, in UpgradeContent.render. */
    public static void render(kotlin.jvm.functions.Function0 onDone, ComposerState composer, int changed) {
        UpgradeContent.render(onDone, composer);
    }
}
