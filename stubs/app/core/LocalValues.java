package app.core;

// Stand-in for Compose runtime's CompositionLocalMap under the name LocalValues; LocalsMap implements it.
public interface LocalValues {
    Object get(Object key);
}
