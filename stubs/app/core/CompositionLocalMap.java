package app.core;

// Stand-in for Compose runtime's CompositionLocalMap under the name CompositionLocalMap; LocalsMap implements it.
public interface CompositionLocalMap {
    Object get(Object key);
}
