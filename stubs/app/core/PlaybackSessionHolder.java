package app.core;

import android.content.Context;
import android.media.metrics.PlaybackSession;

// Stand-in for ExoPlayer's MediaMetricsListener: holds the platform playback session it reports
// to. It is added to the analytics dispatcher's listeners.
public final class PlaybackSessionHolder {
    public final Context context;
    public final PlaybackSession playbackSession;

    public PlaybackSessionHolder(Context context, PlaybackSession playbackSession) {
        this.context = context.getApplicationContext();
        this.playbackSession = playbackSession;
    }
}
