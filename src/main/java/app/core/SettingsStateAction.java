package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The controls sheet's settings button (SettingsPanel, kind 0): opens the settings panel, or closes it when open; open mirrors it. */
public final class SettingsStateAction implements Function0 {
    public final SettingsViewModel viewModel;
    public final int kind;
    public final MutableStateValue open;

    public SettingsStateAction(SettingsViewModel viewModel, int kind, MutableStateValue open) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.open = open;
    }

    @Override
    public final Object invoke() {
        boolean opened = !this.viewModel.panelOpen.getValue();
        this.viewModel.panelOpen.setValue(opened);
        this.open.setValue(opened);
        return Unit.INSTANCE;
    }
}
