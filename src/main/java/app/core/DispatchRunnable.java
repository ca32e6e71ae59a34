package app.core;

/**
 * Work posted to the player's GL thread. Kind 7 runs first on a new thread and marks the player
 * screen's threads as started, so a later initialization does not make them again.
 */
public final class DispatchRunnable implements Runnable {
    public final SettingsViewModel owner;
    public final int kind;

    public DispatchRunnable(SettingsViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.owner.started.setValue(Boolean.TRUE);
    }
}
