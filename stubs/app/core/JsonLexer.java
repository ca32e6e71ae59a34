package app.core;

import kotlinx.serialization.SerializationException;

// Stand-in for kotlinx serialization's JSON lexer (renamed internal): the text being read and how
// far reading got; token type 10 is the end of the input.
public final class JsonLexer {
    public final String source;
    public int currentPosition;

    public JsonLexer(String source) {
        this.source = source;
    }

    public int currentTokenType() {
        int i = currentPosition;
        while (i < source.length() && Character.isWhitespace(source.charAt(i))) {
            i++;
        }
        currentPosition = i;
        return i >= source.length() ? 10 : 0;
    }

    public static void fail(JsonLexer lexer, String message, int position, String hint, int mask) {
        throw new SerializationException(message + " at offset " + lexer.currentPosition
                + " in JSON input: " + lexer.source);
    }
}
