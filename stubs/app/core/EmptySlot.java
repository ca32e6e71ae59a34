package app.core;

// Stand-in for Compose runtime's Composer.Empty: the value rememberedValue() answers for a slot
// that holds nothing yet. The code types it as EmptySlot or as SlotKey; every alias below is the
// same object, compared by identity.
public final class EmptySlot extends SlotKey implements MarkerObject, EmptyMarker, d1 {
    public static final EmptySlot INSTANCE = new EmptySlot();
    public static final EmptySlot EMPTY = INSTANCE;
    public static final EmptySlot VALUE = INSTANCE;
    public static final EmptySlot marker = INSTANCE;
    public static final EmptySlot empty = INSTANCE;

    private EmptySlot() {
        super(0);
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
