package app.core;

// Stand-in for Compose runtime's Composer.Empty type under its obfuscated name d1; EmptySlot
// implements it.
public interface d1 {
}
