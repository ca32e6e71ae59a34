package app.core;

// Stand-in for the media player library's TrackOutput (ExoPlayer): the track a reader writes its
// samples to. No member is called here.
public interface TrackOutput {
}
