package app.core;

/**
 * Stands in for the renamed helpers that compiled Kotlin data classes call from equals, hashCode
 * and toString: each hash step adds the field's hash to the running value and multiplies by the
 * factor, as a data class's hashCode does (result = (result + hash(field)) * 31).
 */
public final class DataClassUtil {
    private DataClassUtil() {
    }

    public static int hashInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** Appends the last field and the closing character, and returns the text. */
    public static String finishToString(StringBuilder builder, Object last, char closing) {
        builder.append(last);
        builder.append(closing);
        return builder.toString();
    }
}
