package app.core;

// Stand-in for an obfuscated Firebase fallback encoder: c is used for types with no
// encoder of their own.
public final class aw4 implements ObjectEncoder {
    public static final aw4 c = new aw4();
}
