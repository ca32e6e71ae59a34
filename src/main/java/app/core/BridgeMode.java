package app.core;

/**
 * Where DataBridgeController takes its levels from: strokes from the AI frame analysis, or a
 * loaded funscript played against the video's time.
 */
public enum BridgeMode {
    AI,
    FUNSCRIPT
}
