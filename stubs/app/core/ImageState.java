package app.core;

// Stand-in for Coil's AsyncImagePainter.State (what an image request shows: loading, success,
// error), as the code names it.
public interface ImageState {
}
