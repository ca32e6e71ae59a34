package app.core;

import android.util.Pair;

import java.io.IOException;

/**
 * Stands in for the media player library's posted load error: the relay's list hears it on its
 * player, mapped to the list's window and period.
 */
public final class LoadErrorEventTask implements Runnable {
    public final MediaSourceEventRelay relay;
    public final Pair mapped;
    public final ConfigHolder2 config;
    public final ActionParams params;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorEventTask(MediaSourceEventRelay relay, Pair mapped, ConfigHolder2 config, ActionParams params, IOException error, boolean wasCanceled) {
        this.relay = relay;
        this.mapped = mapped;
        this.config = config;
        this.params = params;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        this.relay.sourceList.player.onLoadError((Integer) this.mapped.first, (MediaPeriodKey) this.mapped.second,
                this.config, this.params, this.error, this.wasCanceled);
    }
}
