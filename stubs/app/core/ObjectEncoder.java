package app.core;

// Stand-in for Firebase encoders' ObjectEncoder (obfuscated classes aw4, yx4, zw4, yv4 are its
// instances).
public interface ObjectEncoder {
}
