package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose UI's ComposableSingletons of ComposeView: the empty content a compose view
// shows before setContent.
public final class DefaultContent {
    public static final Function2<Object, Object, Object> content = (composer, changed) -> Unit.INSTANCE;

    private DefaultContent() {
    }
}
