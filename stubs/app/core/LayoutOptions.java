package app.core;

/**
 * Stands in for the options a renamed layout helper passes to MessengerIpcClient's layout
 * constructor; no member is called.
 */
public interface LayoutOptions {
}
