/*
 * An abstract checked exception whose message is the text of the given CharSequence, or null when
 * none is given; ERROR_CODE is a constant 0 set in a static block.
 */
package app.core;

public abstract class TextException extends Exception {
    public static final int ERROR_CODE;

    static {
        ERROR_CODE = 0;
    }

    public TextException(CharSequence cs, String str) {
        super(cs != null ? cs.toString() : null);
    }
}
