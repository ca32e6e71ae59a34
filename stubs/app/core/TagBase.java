package app.core;

/**
 * Stands in for the renamed library tag base that StringTag extends: it keeps the tag's text.
 */
public class TagBase {
    public final String value;

    public TagBase(String value) {
        this.value = value;
    }
}
