package app.core;

// Stand-in for Compose runtime's RememberObserver: a remembered value told when it enters and
// leaves the slot table.
public interface RememberObserver {
    void onRemembered();

    void onForgotten();

    default void onAbandoned() {
    }
}
