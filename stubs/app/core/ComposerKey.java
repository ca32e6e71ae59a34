package app.core;

// Stand-in for Compose runtime's Composer.Empty under another name; the same object as
// EmptySlot.INSTANCE.
public final class ComposerKey {
    public static final EmptySlot EMPTY = EmptySlot.INSTANCE;

    private ComposerKey() {
    }
}
