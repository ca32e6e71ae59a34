package androidx.compose.ui.viewinterop;

import app.core.ComposerState;
import app.core.ViewNodes;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose UI's AndroidView_androidKt under its renamed name a_2: b is
// AndroidView(factory, modifier, update). The node holds the view the factory makes from the
// host's context; update, when given, is called with that view on every composition.
public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings("unchecked")
    public static void b(Function1<?, ?> factory, Object modifier, Function1<?, ?> update, ComposerState composer, int changed,
            int defaults) {
        app.core.ViewNode node = ViewNodes.androidView(composer, factory, modifier);
        if (update != null) {
            ((Function1<Object, Object>) update).invoke(node.view());
        }
    }
}
