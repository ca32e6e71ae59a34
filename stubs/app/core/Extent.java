package app.core;

import java.io.Serializable;

// Stand-in for Kotlin's Ref.IntRef under the name Extent (its element read as value): an int a
// lambda captures and changes, such as Box's measured width or height.
public final class Extent implements Serializable {
    public int value;
}
