package coil3.compose;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Stand-in for Coil's AsyncImagePainter (Coil is not a dependency here): the painter of an image
// request. Nothing loads or draws images here. C is its input flow (Coil's `_input`: the image
// loader and request it paints, null until given), which its restart signal switches to
// (ImagePainterLoader.loadImagePainter). Its states are AsyncImagePainter$State$Loading and
// AsyncImagePainter$State$Error.
public final class AsyncImagePainter {
    public final MutableStateFlow C = StateFlowKt.MutableStateFlow(null);
}
