package app.core;

/**
 * Stands in for the renamed array map base whose entry set MapEntrySet is: keys and values
 * interleaved in one array, count entries in use.
 */
public class ArrayMapBase {
    public Object[] array = new Object[0];
    public int count;
}
