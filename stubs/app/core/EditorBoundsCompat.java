package app.core;

import android.view.inputmethod.EditorBoundsInfo;

// Stand-in for Compose UI's API 33 helper that makes the platform EditorBoundsInfo.Builder
// (under the name EditorBoundsCompat).
public final class EditorBoundsCompat {
    private EditorBoundsCompat() {
    }

    public static EditorBoundsInfo.Builder newBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
