package app.core;

import android.net.Uri;

import com.nornerix.app.MainActivity;

import kotlin.coroutines.CoroutineContext;

/**
 * Hands the link MainActivity was opened with (its intent's data) to DeviceSyncCoroutine once, as
 * an effect of the composition; links that arrive later come through onNewIntent.
 */
public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    public static final void handle(MainActivity activity, ComposerState composer, int changed) {
        composer.startReplaceGroup(-1140713461);
        Uri uri = activity.getIntent() != null ? activity.getIntent().getData() : null;
        CoroutineContext context = composer.parentContext.effectContext();
        // Only the first composition's link: onNewIntent sets a later link as the intent and hands
        // it on itself.
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY) {
            remembered = uri != null ? new LaunchedEffectEntry(context, new DeviceSyncCoroutine(activity, uri, null, 0)) : null;
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceGroup(false);
    }
}
