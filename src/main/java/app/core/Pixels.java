/*
 * Immutable wrapper for an integer pixel count; equality and hashing depend only on px, so two
 * instances with the same value act as the same map key.
 */
package app.core;

public final class Pixels implements Dimension {
    public final int px;

    public Pixels(int i) {
        this.px = i;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Pixels)) {
            return false;
        }
        int i = ((Pixels) obj).px;
        return this.px == i;
    }

    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    public final String toString() {
        return "Pixels(px=" + this.px + ')';
    }
}
