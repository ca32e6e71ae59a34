package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The player overlay's devices chip (SettingsPanel, kind 0): asks to pair a device (the device list's pairing prompt). */
public final class DeviceListAction implements Function0 {
    public final DeviceListViewModel viewModel;
    public final int kind;

    public DeviceListAction(DeviceListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.viewModel.onPairRequested();
        return Unit.INSTANCE;
    }
}
