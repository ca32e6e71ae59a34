package app.core;

import android.util.Pair;

/**
 * Stands in for the media player library's posted format event: the relay's list hears it on its
 * player, mapped to the list's window and period (kind 0 downstream format change, 1 upstream
 * discard).
 */
public final class FormatEventTask implements Runnable {
    public final MediaSourceEventRelay relay;
    public final Pair mapped;
    public final ActionParams params;
    public final int kind;

    public FormatEventTask(MediaSourceEventRelay relay, Pair mapped, ActionParams params, int kind) {
        this.relay = relay;
        this.mapped = mapped;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Player player = this.relay.sourceList.player;
        int window = (Integer) this.mapped.first;
        MediaPeriodKey period = (MediaPeriodKey) this.mapped.second;
        if (this.kind == 0) {
            player.onDownstreamFormatChanged(window, period, this.params);
        } else {
            player.onUpstreamDiscarded(window, period, this.params);
        }
    }
}
