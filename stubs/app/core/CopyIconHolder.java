package app.core;

// Stand-in for Compose material-icons' ContentCopyKt cache under the name CopyIconHolder: the
// Rounded.ContentCopy icon, built by its first user and kept here.
public final class CopyIconHolder {
    public static VectorIcon contentCopy;

    private CopyIconHolder() {
    }
}
