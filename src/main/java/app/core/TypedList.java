package app.core;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Combines List with KMappedMarker (how Kotlin marks its read-only List for Java) and adds no members.
 */
public interface TypedList<T> extends List<T>, KMappedMarker {
}
