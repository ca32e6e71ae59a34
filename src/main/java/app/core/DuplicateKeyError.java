/*
 * Carries a key and two clashing values and turns them into an IllegalArgumentException whose
 * message names both entries; build returns the exception and leaves throwing it to the caller.
 */
package app.core;

public final class DuplicateKeyError {
    public final Object key;
    public final Object value;
    public final Object otherValue;

    public DuplicateKeyError(Object key, Object value, Object otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    public final IllegalArgumentException build() {
        Object key = this.key;
        String keyText = String.valueOf(key);
        String valueText = String.valueOf(this.value);
        String keyText2 = String.valueOf(key);
        String otherValueText = String.valueOf(this.otherValue);
        // For key "a" with values 1 and 2, the message reads "Multiple entries with same key: a=1
        // and a=2"; String.valueOf writes a null as "null".
        String message = new StringBuilder("Multiple entries with same key: ").append(keyText).append("=").append(valueText).append(" and ").append(keyText2).append("=").append(otherValueText).toString();
        return new IllegalArgumentException(message);
    }
}
