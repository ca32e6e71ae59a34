package app.core;

// Stand-in for Compose UI's Alignment.Horizontal under its obfuscated name ry; Alignment implements it.
public interface ry {
}
