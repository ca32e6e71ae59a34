package app.core;

/**
 * One action a device type offers (SyncMode.buildConfig): the capability it sets, where it shows
 * (a device's detail screen or the player for all devices), the kind of value it takes, the control
 * that sets it, and whether it is the momentary burst the player offers (enabled).
 */
public final class ActionEntry {
    public final Capability action;
    public final ActionScope scope;
    public final ValueKind value;
    public final ControlKind control;
    public final boolean enabled;

    public ActionEntry(Capability action, ActionScope scope, ValueKind value, ControlKind control, boolean enabled) {
        this.action = action;
        this.scope = scope;
        this.value = value;
        this.control = control;
        this.enabled = enabled;
    }

    /** The action's capability, as the Kotlin device code reads it (feature.capability). */
    public Capability getCapability() {
        return action;
    }
}
