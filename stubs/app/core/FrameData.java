package app.core;

/**
 * Stands in for what FrameProvider supplies beside its lifecycle; nothing of it is called.
 */
public interface FrameData {
}
