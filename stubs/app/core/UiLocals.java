package app.core;

// Stand-in for Compose UI's LocalGraphicsContext, LocalLayoutDirection and LocalDensity under a
// renamed holder. Density is the host's; the layout direction is left to right unless provided.
public final class UiLocals {
    public static final CompositionLocal graphicsContext = new CompositionLocal("LocalGraphicsContext",
            () -> GraphicsHost.INSTANCE);
    public static final CompositionLocal layoutDirection = new CompositionLocal("LocalLayoutDirection",
            () -> LayoutDir.Ltr);
    public static final CompositionLocal density = HostLocals.LOCAL_DENSITY;

    private UiLocals() {
    }
}
