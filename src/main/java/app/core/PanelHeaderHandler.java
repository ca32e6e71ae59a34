package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The player screen's callbacks into its video (InitPlayerCoroutine). Kind 4 gives the video's
 * current time in ms (the recorder's clock); kind 5 plays and kind 6 pauses, on the player's
 * thread.
 */
public final class PanelHeaderHandler implements Function0 {
    public final SettingsViewModel owner;
    public final int kind;

    public PanelHeaderHandler(SettingsViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        VideoRenderer renderer = this.owner.videoRenderer;
        if (this.kind == 4) {
            VideoPlayer player = renderer != null ? renderer.renderer : null;
            return player != null ? player.getCurrentPosition() : 0L;
        }
        final boolean play = this.kind == 5;
        this.owner.stateHolder.setValue(play);
        if (renderer != null) {
            renderer.handler.post(() -> {
                VideoPlayer player = renderer.renderer;
                if (player != null) {
                    player.setPlayWhenReady(play);
                }
            });
        }
        return Unit.INSTANCE;
    }
}
