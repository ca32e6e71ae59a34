package app.core;

// Stand-in for Compose runtime-saveable's Saver: turns a value into what can be saved and back.
public interface Saver {
    Object save(Object value);

    Object restore(Object saved);
}
