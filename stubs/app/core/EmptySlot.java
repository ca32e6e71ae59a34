package app.core;

// Stand-in for Compose runtime's Composer.Empty: the value rememberedValue() answers for a slot
// that holds nothing yet. Every alias below is the same object, compared by identity.
public final class EmptySlot {
    public static final SlotKey INSTANCE = new SlotKey(0);
    public static final SlotKey EMPTY = INSTANCE;
    public static final SlotKey VALUE = INSTANCE;
    public static final SlotKey marker = INSTANCE;
    public static final SlotKey empty = INSTANCE;

    private EmptySlot() {
    }
}
