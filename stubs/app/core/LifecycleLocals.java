package app.core;

// Stand-in for lifecycle-runtime-compose's LocalLifecycleOwner under the name LifecycleLocals.
public final class LifecycleLocals {
    public static final CompositionLocal owner = HostLocals.LOCAL_LIFECYCLE_OWNER;

    private LifecycleLocals() {
    }
}
