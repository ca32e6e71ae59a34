package app.core;

// Stand-in for Compose runtime's CompositionLocalMap under the name CompositionScope; LocalsMap implements it.
public interface CompositionScope {
    Object get(Object key);
}
