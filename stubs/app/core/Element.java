package app.core;

// Stand-in for Compose UI's Modifier.Element under the name Element: a marker interface (the
// helper holder ComposeHelpers implements it; it has no members of its own).
public interface Element {
}
