/*
 * Sets or clears a view's translation callback by wrapping View's own calls. The set call always
 * installs the shared TranslationCallback instance.
 */
package app.core;

import android.view.View;

public final class ViewTranslationHelper {
    public static final ViewTranslationHelper INSTANCE = new ViewTranslationHelper();

    public final void clearTranslationCallback(View view) {
        view.clearViewTranslationCallback();
    }

    public final void setTranslationCallback(View view) {
        TranslationCallback translationCallback = TranslationCallback.INSTANCE;
        TranslationCallback sameCallback = TranslationCallback.INSTANCE;
        view.setViewTranslationCallback(translationCallback);
    }
}
