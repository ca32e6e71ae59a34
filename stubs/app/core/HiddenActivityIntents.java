package app.core;

import android.content.Intent;
import android.os.ResultReceiver;

// Stand-in for androidx.credentials' Play services base controller's generateHiddenActivityIntent,
// under the name CallbackAdapter calls: the hidden activity's intent carries the flow's type and
// the receiver it reports to.
public final class HiddenActivityIntents {
    public static void putResultReceiver(ResultReceiver receiver, Intent intent, String type) {
        intent.putExtra("TYPE", type);
        intent.putExtra("RESULT_RECEIVER", receiver);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    private HiddenActivityIntents() {
    }
}
