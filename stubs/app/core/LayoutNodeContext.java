package app.core;

/**
 * Stands in for the layout node context a renamed layout helper passes to MessengerIpcClient's
 * layout constructor; no member is called there.
 */
public interface LayoutNodeContext {
}
