package app.core;

/**
 * The player's screen brightness: the activity whose window it sets, and the brightness (0 to 1)
 * as a state flow and its read-only view.
 */
public final class BrightnessControl {
    public Object activity;
    public Object brightnessFlow;
    public Object brightnessState;
}
