package app.core;

// Stand-in for androidx datastore's ReadScope (renamed): a read that can be closed.
public interface ClosableScope {
    void close();
}
