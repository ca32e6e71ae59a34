package app.core;

// Stand-in for Compose runtime's DisposableEffectResult: what a disposable effect leaves to undo.
public interface DisposableEffectResult {
    void dispose();
}
