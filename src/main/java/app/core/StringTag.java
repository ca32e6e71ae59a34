/*
 * TagBase subtype that passes its string directly to the base constructor.
 */
package app.core;

public final class StringTag extends TagBase {
    public StringTag(String str) {
        super(str);
    }
}
