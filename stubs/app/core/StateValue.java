package app.core;

// Stand-in for Compose runtime's State (read side), as the app's code names it.
public interface StateValue extends androidx.compose.runtime.State<Object> {
    @Override
    Object getValue();
}
