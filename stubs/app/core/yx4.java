package app.core;

// Stand-in for an obfuscated Firebase object encoder registered by TypeAdapterRegistry.
public final class yx4 implements ObjectEncoder {
    public static final yx4 a_3 = new yx4();
}
