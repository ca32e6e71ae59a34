package app.core;

// Stand-in for a renamed library marker interface of host patterns.
public interface HostSpec {
}
