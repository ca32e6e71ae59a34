package app.core;

import java.lang.reflect.Method;

// Stand-in for kotlin's PlatformImplementations.ReflectThrowable: Throwable.addSuppressed looked up
// once, null when the runtime lacks it.
public final class ReflectionCache {
    public static final Method addSuppressedMethod;

    static {
        Method found;
        try {
            found = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            found = null;
        }
        addSuppressedMethod = found;
    }

    private ReflectionCache() {
    }
}
