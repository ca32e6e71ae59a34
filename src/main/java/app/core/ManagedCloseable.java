package app.core;

import java.io.Closeable;
import java.util.Objects;

/**
 * The static block requires DispatcherBase.KEY to be non-null when this class loads.
 */
public abstract class ManagedCloseable extends DispatcherBase implements Closeable, AutoCloseable {

    static {
        Objects.requireNonNull(DispatcherBase.KEY);
    }
}
