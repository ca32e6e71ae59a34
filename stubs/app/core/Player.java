package app.core;

/**
 * Stands in for the media player library's player side of a media source list: it hears the load
 * and format events of the list's sources, as the library's analytics collector does.
 */
public interface Player extends ActionHandler {
}
