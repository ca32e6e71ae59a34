package app.core;

/**
 * Stands in for the media player library's Player.Listener: the events the app listens to.
 */
public interface PlayerListener {
    default void onIsLoadingChanged(boolean loading) {
    }

    default void onPlayerError(PlaybackError error) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }
}
