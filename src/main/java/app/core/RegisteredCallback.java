package app.core;

/**
 * A callback an identity check's screen registers for its view model (kind 0 PassAuthViewModel,
 * 1 RoomAccessViewModel). What it is called with is not in the app's sources.
 */
public final class RegisteredCallback {
    public final int kind;
    public final Object viewModel;

    public RegisteredCallback(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
