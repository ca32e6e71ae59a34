package app.core;

import kotlin.text.CharsKt;

/** Mutable int holder. */
public final class IntRef {
    public int element = 0;

    @Override
    public String toString() {
        // The hash is printed in base 16, as Object.toString does.
        CharsKt.checkRadix(16);
        return "IntRef(element = " + element + ")@"
                + Integer.toString(hashCode(), 16);
    }
}
