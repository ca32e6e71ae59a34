package app.core.dispatch;

/**
 * Stands in for the dependency-injection provider (Dagger's Provider) TaskDispatcher's provider
 * chain is built from. In app.core the name LazyProvider is an insets holder, so TaskDispatcher
 * imports this one.
 */
public interface LazyProvider {
    Object get();
}
