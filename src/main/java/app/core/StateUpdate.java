package app.core;

/**
 * One step of the adaptive stroke synthesizer: the stroke state code, the level (0 to 100), the
 * intensity, whether the end-of-stroke timer is armed, whether a stroke is active, and whether a
 * stroke is still in progress (a frame between two end points).
 */
public final class StateUpdate {
    public final int stateCode;
    public final int level;
    public final int intensity;
    public final boolean armTimer;
    public final boolean active;
    public final boolean inProgress;

    public StateUpdate(int stateCode, int level, int intensity, boolean armTimer, boolean active, boolean inProgress) {
        this.stateCode = stateCode;
        this.level = level;
        this.intensity = intensity;
        this.armTimer = armTimer;
        this.active = active;
        this.inProgress = inProgress;
    }
}
