package app.core;

import java.util.List;

/** What a device type offers (SyncMode.buildConfig): its actions and the codec of its frames (none for an unknown type). */
public final class ModeConfig {
    public final SyncMode mode;
    public final List<ActionEntry> actions;
    public final DeviceCodec codec;

    public ModeConfig(SyncMode mode, List actions, DeviceCodec codec) {
        this.mode = mode;
        this.actions = actions;
        this.codec = codec;
    }

    /** The actions, as the Kotlin device code reads them (profile.features). */
    public List<ActionEntry> getFeatures() {
        return actions;
    }
}
