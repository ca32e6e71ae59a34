package app.core;

// Stand-in for kotlin.coroutines.CoroutineContext as the frame-clock lookup reads it: an element
// by key, or null.
public interface CoroutineContextHolder {
    Object get(Object key);
}
