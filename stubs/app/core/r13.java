package app.core;

// Stand-in for Compose UI's Path interface under its obfuscated name r13: a graphics path (the
// platform one is PathWrapper's).
public interface r13 {
}
