package app.core;

import android.media.metrics.LogSessionId;

// Stand-in for ExoPlayer's PlayerId: the media metrics log session and the player's name.
public final class PlaybackSessionId {
    public final LogSessionId logSessionId;
    public final String name;

    public PlaybackSessionId(LogSessionId logSessionId, String name) {
        this.logSessionId = logSessionId;
        this.name = name;
    }
}
