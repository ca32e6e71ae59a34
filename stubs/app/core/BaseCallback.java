package app.core;

/**
 * Stands in for the renamed library callback interface that CallbackSink extends; nothing of it is
 * called.
 */
public interface BaseCallback {
}
