package app.core;

import android.content.Intent;
import android.os.ResultReceiver;

// Stand-in for androidx.credentials' Play services controller helper that puts the request's
// result receiver and its type tag into HiddenActivity's intent.
public final class HiddenActivityIntents {
    public static void putResultReceiver(ResultReceiver receiver, Intent intent, String type) {
        intent.putExtra("TYPE", type);
        intent.putExtra("RESULT_RECEIVER", receiver);
    }

    private HiddenActivityIntents() {
    }
}
