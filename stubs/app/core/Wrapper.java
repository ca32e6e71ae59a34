package app.core;

import java.util.Collection;

// Stand-in for Guava's view wrappers (renamed): a collection that wraps another, sorted one.
public interface Wrapper {
    Collection unwrap();
}
