/*
 * Map-style entry whose key is typed as EntryKey and whose value is left untyped.
 */
package app.core;

public interface KeyValueEntry extends EntryBase {
    EntryKey getKey();
    Object getValue();
}
