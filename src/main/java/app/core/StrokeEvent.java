package app.core;

/**
 * A touch stroke on the manual control pad, fed to DataBridgeController (SuspendTask 3): a move to
 * a level, or the end of the stroke.
 */
public abstract class StrokeEvent {
}
