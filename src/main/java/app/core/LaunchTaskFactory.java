/*
 * A one-argument function that holds a recorder, a settings repository, a data bridge, a settings
 * view model, an activity and a state delegate. Each time it is invoked with a
 * DisposableEffectScope it builds a new ScreenCleanup from those values, which it otherwise only
 * passes on.
 */
package app.core;

import android.app.Activity;
import kotlin.jvm.functions.Function1;

public final class LaunchTaskFactory implements Function1 {
    public final Activity $activity;
    public final SettingsRepository $settingsRepository;
    public final WritableState $this_collectAsStateWithLifecycle$delegate;
    public final RecordingManager $recorder;
    public final SettingsViewModel $settings;
    public final DataBridgeController $bridge;

    public LaunchTaskFactory(RecordingManager recorder, SettingsRepository settingsRepository, DataBridgeController bridge, SettingsViewModel settings, Activity activity, WritableState delegate) {
        this.$recorder = recorder;
        this.$settingsRepository = settingsRepository;
        this.$bridge = bridge;
        this.$settings = settings;
        this.$activity = activity;
        this.$this_collectAsStateWithLifecycle$delegate = delegate;
    }

    /**
     * The argument is only cast to DisposableEffectScope; a wrong type throws.
     */
    @Override
    public final Object invoke(Object obj) {
        ((DisposableEffectScope) obj).getClass();
        // The captured values are passed in the same order the constructor takes them.
        return new ScreenCleanup(this.$recorder, this.$settingsRepository, this.$bridge, this.$settings, this.$activity, this.$this_collectAsStateWithLifecycle$delegate);
    }
}
