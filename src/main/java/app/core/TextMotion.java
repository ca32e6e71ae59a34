/*
 * Value type pairing an int kind with an animated flag, with two predefined instances.
 */
package app.core;

public final class TextMotion {
    public static final TextMotion STATIC;
    public static final TextMotion ANIMATED;
    public final int kind;
    public final boolean animated;
    public TextMotion(int kind, boolean animated) {
        this.kind = kind;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextMotion)) {
            return false;
        }
        TextMotion that = (TextMotion) other;
        // Equality needs both fields to match, and hashCode combines the same two fields.
        if (this.kind == that.kind && this.animated == that.animated) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.kind);
        return 31 * result + Boolean.hashCode(this.animated);
    }

    @Override
    public final String toString() {
        // Only the two predefined combinations have names, so new TextMotion(1, false) prints
        // "Invalid".
        if (this.equals(STATIC)) {
            return "TextMotion.Static";
        }
        if (this.equals(ANIMATED)) {
            return "TextMotion.Animated";
        }
        return "Invalid";
    }

    static {
        // The constants are created at class load, before any toString call can compare against
        // them.
        STATIC = new TextMotion(2, false);
        ANIMATED = new TextMotion(1, true);
    }
}
