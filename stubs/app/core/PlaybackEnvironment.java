package app.core;

// Stand-in for ExoPlayer's ExoPlayerImpl as the playback-session code reads it: its analytics
// dispatcher.
public class PlaybackEnvironment {
    public final MetricsDispatcher metricsDispatcher = new MetricsDispatcher();
}
