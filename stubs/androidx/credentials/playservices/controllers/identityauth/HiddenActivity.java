package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

// Stand-in for androidx.credentials' Play services HiddenActivity (credentials-play-services-auth
// is not served): it launches the sign-in flow's pending intent for a result and hands the result
// to the flow's ResultReceiver; a flow that can't start is reported as failed (code 0).
public final class HiddenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent pendingIntent = getIntent().getParcelableExtra("EXTRA_FLOW_PENDING_INTENT");
        try {
            startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            report(0, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        report(resultCode, data);
    }

    private void report(int resultCode, Intent data) {
        ResultReceiver receiver = getIntent().getParcelableExtra("RESULT_RECEIVER");
        if (receiver != null) {
            Bundle result = new Bundle();
            result.putParcelable("RESULT_DATA", data);
            receiver.send(resultCode, result);
        }
        finish();
    }
}
