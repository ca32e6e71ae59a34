package app.core;

/**
 * The player screen's video side: the video renderer (player and EGL renderer), the frame
 * analyser that turns frames into AI strokes (script), and whether a media item has been handed to
 * the renderer (prepared).
 */
public final class SettingsViewModel {
    public FunScript script;
    public boolean prepared;
    public VideoRenderer videoRenderer;
}
