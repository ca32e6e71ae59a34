package coil3.compose;

import app.core.ImageState;
import app.core.PlaceholderImage;
import coil3.request.ErrorResult;

// Stand-in for Coil's AsyncImagePainter.State.Error (Coil is not a dependency here): a failed
// image request, showing its painter (may be null), with the request's error result (a_3).
public final class AsyncImagePainter$State$Error implements ImageState {
    public final PlaceholderImage painter;
    public final ErrorResult a_3;

    public AsyncImagePainter$State$Error(PlaceholderImage painter, ErrorResult result) {
        this.painter = painter;
        this.a_3 = result;
    }

    /** copy(painter = painter): the same error shown with another painter. */
    public static AsyncImagePainter$State$Error b(AsyncImagePainter$State$Error state, PlaceholderImage painter) {
        return new AsyncImagePainter$State$Error(painter, state.a_3);
    }
}
