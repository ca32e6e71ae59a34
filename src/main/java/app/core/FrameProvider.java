package app.core;

/**
 * A TraceContext that can also supply the current FrameData.
 */
public interface FrameProvider extends TraceContext {
    FrameData getFrame();
}
