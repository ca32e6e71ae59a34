package app.core;

import android.view.ContentInfo;
import android.view.View;

// Stand-in for androidx ViewCompat.performReceiveContent (renamed): hands the payload to the view's
// content receiver (for a TextView, the platform inserts the text).
public final class ViewContentUtil {
    private ViewContentUtil() {
    }

    public static ContentInfo receiveContent(View view, ContentInfo payload) {
        return view.performReceiveContent(payload);
    }
}
