package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The controls sheet's video actions (SettingsPanel): kind 2 closes the settings panel, kind 3 loads the video again. */
public final class SettingsAction implements Function0 {
    public final SettingsViewModel viewModel;
    public final int kind;

    public SettingsAction(SettingsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            this.viewModel.close();
        } else {
            this.viewModel.reload();
        }
        return Unit.INSTANCE;
    }
}
