package app.core;

import java.util.Objects;

// Stand-in for Kotlin's Intrinsics.areEqual under the name Checks.
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
