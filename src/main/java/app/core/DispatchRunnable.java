package app.core;

import android.os.Handler;

import kotlin.jvm.functions.Function1;

/**
 * Work posted to the player's GL thread. Kind 7 runs first on a new thread and marks the player
 * screen's threads as started, so a later initialization does not make them again; it then starts
 * kind 10, the video's clock: while the video plays, the player's position in seconds is read on
 * the renderer's thread and handed to the screen's player handler (PlayerAction 16), every 250 ms
 * until the thread quits. Kinds 8 and 9 run on a Credential Manager request's executor: the
 * sign-in controller (8) or the sign-in intent controller (9) could not launch its selector UI,
 * which its callback is told.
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
        SettingsViewModel vm = this.owner;
        Handler glHandler = vm.glHandler;
        if (this.kind == 7) {
            vm.started.setValue(Boolean.TRUE);
            if (glHandler != null) glHandler.post(new DispatchRunnable(vm, 10));
            return;
        }
        VideoRenderer renderer = vm.videoRenderer;
        if (vm.stateHolder.getValue() && renderer != null) {
            renderer.handler.post(() -> {
                VideoPlayer player = renderer.renderer;
                if (player != null && player.isPlaying() && vm.playerHandler != null) {
                    ((Function1) vm.playerHandler).invoke(player.getCurrentPosition() / 1000.0);
                }
            });
        }
        if (glHandler != null) glHandler.postDelayed(this, 250L);
    }
}
