package app.core;

// Stand-in for a renamed library owner of a list of entries.
public class EntryOwner {
}
