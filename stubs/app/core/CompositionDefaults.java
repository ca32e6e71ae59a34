package app.core;

// Stand-in for Compose runtime's Composer.Empty under another name; the same object as
// EmptySlot.INSTANCE.
public final class CompositionDefaults {
    public static final EmptySlot Empty = EmptySlot.INSTANCE;

    private CompositionDefaults() {
    }
}
