package app.core;

// Stand-in for a marker object type under the name MarkerObject; the code types Compose's empty-slot
// marker (EmptySlot) with it.
public interface MarkerObject {
}
