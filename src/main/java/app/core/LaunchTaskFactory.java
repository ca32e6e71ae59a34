package app.core;

import android.app.Activity;
import kotlin.jvm.functions.Function1;

/**
 * Holds six values for one screen. Each call hands them, in constructor order, to a new
 * ScreenCleanup.
 */
public final class LaunchTaskFactory implements Function1 {
    public final Activity $activity;
    public final SettingsRepository $deviceUseCase;
    public final WritableState $this_collectAsStateWithLifecycle$delegate;
    public final RecordingManager $viewModel;
    public final SettingsViewModel $playerUseCase;
    public final DataBridgeController $adController;

    public LaunchTaskFactory(RecordingManager viewModel, SettingsRepository deviceUseCase, DataBridgeController adController, SettingsViewModel playerUseCase, Activity activity, WritableState delegate) {
        this.$viewModel = viewModel;
        this.$deviceUseCase = deviceUseCase;
        this.$adController = adController;
        this.$playerUseCase = playerUseCase;
        this.$activity = activity;
        this.$this_collectAsStateWithLifecycle$delegate = delegate;
    }

    /**
     * The argument is only cast to DisposableEffectScope; a wrong type throws.
     */
    @Override
    public final Object invoke(Object obj) {
        ((DisposableEffectScope) obj).getClass();
        return new ScreenCleanup(this.$viewModel, this.$deviceUseCase, this.$adController, this.$playerUseCase, this.$activity, this.$this_collectAsStateWithLifecycle$delegate);
    }
}
