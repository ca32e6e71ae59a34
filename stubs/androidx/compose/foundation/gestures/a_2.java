package androidx.compose.foundation.gestures;

import app.core.Sample;
import app.core.ScrollDragController;
import kotlin.coroutines.Continuation;

// Stand-in for Compose foundation's ScrollableKt under the obfuscated name a_2: a_3 is the no-op
// ScrollScope a scrolling logic holds when no scroll runs (it consumes every pixel it is given), and
// a is the scrolling logic's fling settle (doFlingAnimation, ScrollDragController.flingToSettle)
// called in its compiled form.
public final class a_2 {
    public static final Sample a_3 = pixels -> pixels;

    public static Object a(ScrollDragController controller, long velocity, Continuation continuation) {
        return controller.flingToSettle(velocity, continuation);
    }

    private a_2() {
    }
}
