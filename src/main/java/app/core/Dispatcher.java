/*
 * Receives events, render passes with layout and diff, and typed values.
 */
package app.core;

public interface Dispatcher {
    void onEvent(DispatchEvent event);

    void onRender(ViewNode node, LayoutSpec yoga, NodeDiff diff);

    void dispatch(EventType type, Object value);
}
