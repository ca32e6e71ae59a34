package app.core;

// Stand-in for kotlin.ranges.IntRange under its renamed name: first..last by 1.
//
// The settings panel's device controls (ComposeHelpersKt.renderDeviceControls) give the same name
// to a device option's state: the value the device reported (current) and, while the device has
// not reported it yet, the value the app asked for (pending). Made from the CapabilityStore's
// state of the option; such an option is the empty range.
public final class ModeOptions extends ModeSequence {
    public final CapabilityValue current;
    public final CapabilityValue pending;

    public ModeOptions(int first, int last) {
        super(first, last, 1);
        this.current = null;
        this.pending = null;
    }

    public ModeOptions(CapabilityState state) {
        super(0, -1, 1);
        this.current = state.getReported();
        CapabilityValue desired = state.getDesired();
        this.pending = desired != null && !desired.equals(state.getReported()) ? desired : null;
    }
}
