package app.core;

/**
 * Stands in for the media player library's listener consumer: an event handed to one listener.
 */
public interface Consumer {
    void accept(Object listener);
}
