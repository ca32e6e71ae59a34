package app.core;

// Stand-in for Compose UI's LocalDensity and LocalLayoutDirection under the name
// CompositionLocals.
public final class CompositionLocals {
    public static final CompositionLocal density = HostLocals.LOCAL_DENSITY;
    public static final CompositionLocal layoutDirection = HostLocals.LOCAL_LAYOUT_DIRECTION;

    private CompositionLocals() {
    }
}
