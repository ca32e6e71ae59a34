package app.core;

// Stand-in for the media player library's ExtractorInput (ExoPlayer): the stream a reader's
// readBlock and readHeader read from. No member is called here.
public interface ExtractorInput {
}
