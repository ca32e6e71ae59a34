package app.core;

/**
 * Work posted to the player's GL thread. Kind 7 runs first on a new thread and marks the player
 * screen's threads as started, so a later initialization does not make them again. Kinds 8 and 9
 * run on a Credential Manager request's executor: the sign-in controller (8) or the sign-in intent
 * controller (9) could not launch its selector UI, which its callback is told.
 */
public final class DispatchRunnable implements Runnable {
    public final SettingsViewModel owner;
    public final int kind;

    public final SignInController controller;

    public DispatchRunnable(SettingsViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.controller = null;
    }

    public DispatchRunnable(int kind, SignInController controller) {
        this.owner = null;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.kind == 8 || this.kind == 9) {
            this.controller.reportLaunchFailure();
            return;
        }
        this.owner.started.setValue(Boolean.TRUE);
    }
}
