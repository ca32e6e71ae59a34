package app.core;

// Stand-in for kotlinx serialization's per-mode encoder slots (renamed internal).
public final class ElementMarker {
}
