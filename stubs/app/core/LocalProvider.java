package app.core;

// Stand-in for Compose UI's LocalDensity and LocalContext under the name LocalProvider.
public final class LocalProvider {
    public static final CompositionLocal DENSITY = HostLocals.LOCAL_DENSITY;
    public static final CompositionLocal contextLocal = HostLocals.LOCAL_CONTEXT;

    private LocalProvider() {
    }
}
