/*
 * Marks a view's importance for content capture by passing the mode straight to the view.
 */
package app.core;

import android.view.View;

public abstract class ContentCaptureCompat {
    public static void setImportantForContentCapture(View view, int mode) {
        view.setImportantForContentCapture(mode);
    }
}
