package app.core;

// Stand-in for a renamed library result receiver.
public interface ResultSink {
    void deliver(Object value);
}
