package app.core;

import android.util.Pair;

/**
 * Stands in for the media player library's posted load event: the relay's list hears it on its
 * player, mapped to the list's window and period (kind 0 started, 1 canceled, 2 completed).
 */
public final class LoadEventTask implements Runnable {
    public final MediaSourceEventRelay relay;
    public final Pair mapped;
    public final ConfigHolder2 config;
    public final ActionParams params;
    public final int kind;

    public LoadEventTask(MediaSourceEventRelay relay, Pair mapped, ConfigHolder2 config, ActionParams params, int kind) {
        this.relay = relay;
        this.mapped = mapped;
        this.config = config;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Player player = this.relay.sourceList.player;
        int window = (Integer) this.mapped.first;
        MediaPeriodKey period = (MediaPeriodKey) this.mapped.second;
        if (this.kind == 0) {
            player.onLoadStarted(window, period, this.config, this.params);
        } else if (this.kind == 1) {
            player.onLoadCanceled(window, period, this.config, this.params);
        } else {
            player.onLoadCompleted(window, period, this.config, this.params);
        }
    }
}
