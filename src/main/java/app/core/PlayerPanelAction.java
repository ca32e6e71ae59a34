package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The controls sheet's hide button (SettingsPanel): the player's controls go away until a tap. */
public final class PlayerPanelAction implements Function0 {
    public final PlayerViewModel viewModel;

    public PlayerPanelAction(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.cancelPlaybackJob();
        this.viewModel.isControlsVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
