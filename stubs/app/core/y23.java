package app.core;

// Stand-in for Compose runtime's CompositionLocalMap under its obfuscated name y23; LocalsMap
// implements it.
public interface y23 {
}
