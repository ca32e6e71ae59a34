package app.core;

// Stand-in for Kotlin's KMappedMarker under the name MappedMarker: marks a Java collection type
// Kotlin sees as its read-only collection.
public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
