/*
 * Plain mutable pair of a text string and an integer count.
 */
package app.core;

public final class ItemLabel {
    public String text;
    public int count;
}
