package app.core;

/**
 * What a PointerEventListener is handed with the connection mode that produced it. Nothing in
 * the app makes one or reads a member of it, so it carries none.
 */
public final class EventResult {
}
