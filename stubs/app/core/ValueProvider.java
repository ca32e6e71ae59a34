package app.core;

// Stand-in for a renamed library provider (javax.inject.Provider-like).
public interface ValueProvider {
    Object provide();
}
