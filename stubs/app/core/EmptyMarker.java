package app.core;

// Stand-in for a marker object type under the name EmptyMarker; the code types Compose's empty-slot
// marker (EmptySlot) with it.
public interface EmptyMarker {
}
