package app.core;

// Stand-in for an obfuscated Firebase object encoder registered by TypeAdapterRegistry.
public final class yv4 implements ObjectEncoder {
    public static final yv4 a_3 = new yv4();
}
