/*
 * Wraps a string so it can serve as a key: equality and hash follow the string, and toString
 * returns it unchanged.
 */
package app.core;

public final class NameKey {
    public final String value;

    public NameKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NameKey) {
            return this.value.equals(((NameKey) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.value;
    }
}
