package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for a renamed library runtime switch that PlatformBridge checks first.
public final class RuntimeFlags {
    public static final AtomicBoolean active = new AtomicBoolean();

    private RuntimeFlags() {
    }
}
