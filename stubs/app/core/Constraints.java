package app.core;

// Stand-in for Compose UI's Constraints, the size bounds a layout is measured with. The code only names the type here; it has no members yet.
public interface Constraints {
}
