package app.core;

import java.io.Closeable;
import java.util.Objects;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The static block requires CoroutineDispatcher.Key to be non-null when this class loads.
 */
public abstract class ManagedCloseable extends CoroutineDispatcher implements Closeable, AutoCloseable {

    static {
        Objects.requireNonNull(CoroutineDispatcher.Key);
    }
}
