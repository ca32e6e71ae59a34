package app.core;

import kotlin.jvm.functions.Function0;

/**
 * The video's current time in ms (kind 7), as the funscript job reads it: the player's position,
 * or 0 while no video is loaded.
 */
public final class SessionState implements Function0<Long> {
    public final SettingsViewModel owner;
    public final int kind;

    public SessionState(SettingsViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Long invoke() {
        VideoRenderer renderer = this.owner.videoRenderer;
        VideoPlayer player = renderer != null ? renderer.renderer : null;
        return player != null ? player.getCurrentPosition() : 0L;
    }
}
