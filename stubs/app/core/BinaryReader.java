package app.core;

// Stand-in for the media player library's OggSeeker (ExoPlayer), as StreamParser holds it as its
// reader. No member is called here.
public interface BinaryReader {
}
