package app.core;

/**
 * Stands in for the renamed library type whose arrays MapEntrySet reads as key and value pairs
 * (two slots to an entry); nothing of it is called.
 */
public interface MarkerSet {
}
