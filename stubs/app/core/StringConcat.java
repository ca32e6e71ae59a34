package app.core;

// Stand-in for Kotlin's string-template building under the name StringConcat: append an int and a
// closing character, and answer the string.
public final class StringConcat {
    private StringConcat() {
    }

    public static String appendClose(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
