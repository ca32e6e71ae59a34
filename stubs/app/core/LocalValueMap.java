package app.core;

// Stand-in for Compose runtime's CompositionLocalMap under the name LocalValueMap; LocalsMap implements it.
public interface LocalValueMap {
    Object get(Object key);
}
