package app.core;

import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlinx.coroutines.CoroutineScope;

// Stand-in for Compose UI's AndroidPlatformTextInputSession: the text input session a composition's
// host view opens, with the view, its text input service (the platform's InputMethodManager) and
// the session's coroutine scope.
public final class TextInputSession {
    public final AndroidComposeView view;
    public final InputMethodManager inputService;
    public final CoroutineScope scope;

    public TextInputSession(AndroidComposeView view, InputMethodManager inputService, CoroutineScope scope) {
        this.view = view;
        this.inputService = inputService;
        this.scope = scope;
    }
}
