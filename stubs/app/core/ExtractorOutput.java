package app.core;

// Stand-in for the media player library's ExtractorOutput (ExoPlayer): where a reader reports its
// tracks. No member is called here.
public interface ExtractorOutput {
}
