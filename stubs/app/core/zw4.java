package app.core;

// Stand-in for an obfuscated Firebase object encoder registered by TypeAdapterRegistry.
public final class zw4 implements ObjectEncoder {
    public static final zw4 a_3 = new zw4();
}
