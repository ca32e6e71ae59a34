package app.core;

// Stand-in for Compose UI's Modifier under its obfuscated name lo2; ModifierList implements it.
public interface lo2 {
}
