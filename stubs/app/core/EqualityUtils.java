package app.core;

import java.util.Objects;

// Stand-in for Kotlin's Intrinsics.areEqual under the name EqualityUtils.
public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
