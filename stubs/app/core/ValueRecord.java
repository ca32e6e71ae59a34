package app.core;

/**
 * Stands in for the record interface ValueWrapper implements: a value with the timeline it was
 * read in.
 */
public interface ValueRecord {
    Timeline getScope();

    Object getValue();
}
