package app.core;

// Stand-in for a renamed string-building helper: appends a value and a closing character.
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String appendAndClose(StringBuilder sb, boolean value, char close) {
        return sb.append(value).append(close).toString();
    }
}
