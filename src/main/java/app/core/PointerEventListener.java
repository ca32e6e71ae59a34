/*
 * Callback receiving an event result together with its connection mode.
 */
package app.core;

public interface PointerEventListener {
    void onEvent(EventResult result, ConnectionMode source);
}
