package coil3.compose;

import app.core.ImageState;
import app.core.PlaceholderImage;

// Stand-in for Coil's AsyncImagePainter.State.Loading (Coil is not a dependency here): an image
// request in flight, showing its painter (may be null).
public final class AsyncImagePainter$State$Loading implements ImageState {
    public final PlaceholderImage painter;

    public AsyncImagePainter$State$Loading(PlaceholderImage painter) {
        this.painter = painter;
    }
}
