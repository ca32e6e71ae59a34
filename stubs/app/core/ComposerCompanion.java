package app.core;

// Stand-in for Compose runtime's Composer.Companion under the name ComposerCompanion: EMPTY is the
// empty-slot marker (EmptySlot).
public final class ComposerCompanion {
    public static final EmptyMarker EMPTY = EmptySlot.INSTANCE;

    private ComposerCompanion() {
    }
}
