package app.core;

// Stand-in for a renamed library platform delegate, chosen by PlatformBridge for the runtime.
public interface PlatformDelegate {
}
