package app.core;

import android.net.Uri;

import com.nornerix.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * MainActivity's content (kind 0): the route the activity was launched on, with the launch URI
 * (or null), composed as its screens. The link itself is handed on by DeepLinkHandler, which
 * reads it from the activity's intent.
 */
public final class IntentRoute implements Function2 {
    public final MainActivity activity;
    public final Uri uri;
    public final int kind;

    public IntentRoute(MainActivity activity, Uri uri, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerState composerState = (ComposerState) composer;
        // Bits 0b11 == 2: nothing changed and the composer may skip.
        if ((((Integer) changed).intValue() & 3) == 2 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            this.activity.ScreenContent(0, composerState);
        }
        return Unit.INSTANCE;
    }
}
