package app.core;

// Stand-in for Compose runtime's updateChangedFlags under the holder name RecomposeFlags: the
// changed flags a restart passes on, as UnsafeAccess.updateChangedFlags computes them.
public final class RecomposeFlags {
    private RecomposeFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return UnsafeAccess.updateChangedFlags(flags);
    }
}
