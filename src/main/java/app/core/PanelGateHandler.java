package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The player screen's seek callback (kind 2, InitPlayerCoroutine): the video seeks to the given
 * time in seconds, on the player's thread.
 */
public final class PanelGateHandler implements Function1 {
    public final SettingsViewModel owner;
    public final int kind;

    public PanelGateHandler(SettingsViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object seconds) {
        VideoRenderer renderer = this.owner.videoRenderer;
        if (renderer != null) {
            renderer.handler.post(new DelayedSeek(renderer, ((Number) seconds).doubleValue()));
        }
        return Unit.INSTANCE;
    }
}
