/*
 * A lite message type with one int field and a presence bitmask. It registers its default instance
 * with LiteMessage when the class loads, and builders and new instances come through
 * dynamicMethod.
 */
package app.core;

public final class TypedMessage
extends LiteMessage {
    private static final TypedMessage defaultInstance;
    // Field names are resolved reflectively by the message runtime.
    private int zzd;
    private int zze;

    static {
        defaultInstance = new TypedMessage();
        LiteMessage.registerDefaultInstance(TypedMessage.class, defaultInstance);
    }

    public static TypedMessageBuilder newBuilder() {
        return (TypedMessageBuilder)defaultInstance.createBuilder();
    }

    /**
     * Stores the value minus one, so setValue(m, 3) keeps 2, and sets the lowest bit of zzd.
     */
    public static void setValue(TypedMessage message, int value) {
        message.zze = value - 1;
        message.zzd |= 0x1;
    }

    @Override
    public final Object dynamicMethod(int operation) {
        switch (operation - 1) {
            default: {
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new TypedMessageBuilder(defaultInstance);
            }
            case 3: {
                return new TypedMessage();
            }
            case 2: {
                return new MessageInfo(defaultInstance, "", new Object[]{"", "", EnumVerifiers.DEFAULT_VERIFIER});
            }
            case 0: 
        }
        return (byte) 1;
    }
}
