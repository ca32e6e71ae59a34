package app.core;

import java.util.List;

/**
 * Combines List with CollectionMarker and adds no members.
 */
public interface TypedList<T> extends List<T>, CollectionMarker {
}
