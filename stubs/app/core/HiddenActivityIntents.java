package app.core;

import android.content.Intent;
import android.os.ResultReceiver;

// Stand-in for androidx.credentials' Play services controller helper that puts the flow's result
// receiver and type into HiddenActivity's intent, under the name CallbackAdapter calls; see
// IntentUtil.
public final class HiddenActivityIntents {
    public static void putResultReceiver(ResultReceiver receiver, Intent intent, String type) {
        IntentUtil.putFlow(receiver, intent, type);
    }

    private HiddenActivityIntents() {
    }
}
