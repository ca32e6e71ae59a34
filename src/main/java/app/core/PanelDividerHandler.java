package app.core;

import kotlin.jvm.functions.Function0;

/**
 * The dismiss handler of the device list's dialogs (ComposeLambda), by code: 1, 2, 7 to 12. Which
 * DeviceListViewModel call each code makes is not in the app's sources, and nothing shows these
 * dialogs, so a dismiss fails instead of making a guessed call.
 */
public final class PanelDividerHandler implements Function0 {
    public final DeviceListViewModel viewModel;
    public final int code;

    public PanelDividerHandler(DeviceListViewModel viewModel, int code) {
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("Device dialog dismiss " + this.code + " is not in the app's sources");
    }
}
