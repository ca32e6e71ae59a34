package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The controls sheet's stroke indicator switch (SettingsPanel, kind 0): shows or hides the side indicator and keeps the controls up. */
public final class PlayerStateAction implements Function0 {
    public final PlayerViewModel viewModel;
    public final MutableStateValue indicatorShown;
    public final int kind;

    public PlayerStateAction(PlayerViewModel viewModel, MutableStateValue indicatorShown, int kind) {
        this.viewModel = viewModel;
        this.indicatorShown = indicatorShown;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.indicatorShown.setValue(!(Boolean) this.indicatorShown.getValue());
        this.viewModel.resumePlayback();
        return Unit.INSTANCE;
    }
}
