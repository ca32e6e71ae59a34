package app.core;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The dismiss action ComposeContentLambda remembers for its gauge (the host activity and the
 * enabled flag). Its body is not in the app's sources, so running it throws.
 */
public final class HostDismissAction implements Function0<Object> {
    public HostDismissAction(Activity hostActivity, boolean enabled) {
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("HostDismissAction's body is not in the app's sources");
    }
}
