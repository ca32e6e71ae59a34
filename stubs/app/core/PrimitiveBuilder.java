package app.core;

// Stand-in for kotlinx serialization's PrimitiveArrayBuilder (renamed internal).
public abstract class PrimitiveBuilder {
    public abstract int length();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract Object build();

    // Makes room for one more element.
    public static void ensureCapacity(PrimitiveBuilder builder) {
        builder.ensureCapacity(builder.length() + 1);
    }
}
