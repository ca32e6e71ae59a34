package app.core;

// Stand-in for an obfuscated Firebase message type that TypeAdapterRegistry registers an encoder
// for.
public final class wm2 {
}
