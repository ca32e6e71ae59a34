package app.core;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

// Stand-in for Compose UI's AndroidComposeViewTranslationCallback: the view translation callback
// a compose view registers. The stand-in's views translate their own text, so it only answers
// that the request was handled.
public final class TranslationCallback implements ViewTranslationCallback {
    public static final TranslationCallback INSTANCE = new TranslationCallback();

    private TranslationCallback() {
    }

    @Override
    public boolean onShowTranslation(View view) {
        return true;
    }

    @Override
    public boolean onHideTranslation(View view) {
        return true;
    }

    @Override
    public boolean onClearTranslation(View view) {
        return true;
    }
}
