package coil3.compose;

// Stand-in for Coil's AsyncImagePainter (Coil is not a dependency here): the painter of an image
// request. Nothing loads or draws images here, and the code calls none of its members; its states
// are AsyncImagePainter$State$Loading and AsyncImagePainter$State$Error.
public final class AsyncImagePainter {
}
