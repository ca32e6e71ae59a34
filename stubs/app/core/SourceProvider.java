package app.core;

/**
 * Stands in for the provider interface TaskDispatcher reads a snapshot's source from and
 * SourceWrapper2 implements.
 */
public interface SourceProvider {
    Object provide();
}
