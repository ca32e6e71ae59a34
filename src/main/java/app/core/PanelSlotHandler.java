package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Player screen callbacks. Kind 17 is the gate DataBridgeController checks before it syncs
 * devices: whether the player may play (PlayerViewModel.isAllowedToPlay).
 */
public final class PanelSlotHandler implements Function0 {
    public final PlayerViewModel viewModel;
    public final int kind;

    public PanelSlotHandler(PlayerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.viewModel.isAllowedToPlay();
    }
}
