package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

// Stand-in for androidx.credentials' Play services HiddenActivity, which runs the flow's pending
// intent and hands the result to the request's receiver. There are no Play services here, so, as on
// a device with no Google account, the flow ends without a credential: the receiver is told so.
public final class HiddenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("RESULT_RECEIVER");
        if (receiver != null) {
            Bundle result = new Bundle();
            result.putBoolean("FAILURE_RESPONSE", true);
            result.putString("EXCEPTION_TYPE", "NO_CREDENTIAL");
            receiver.send(Activity.RESULT_CANCELED, result);
        }
        finish();
    }
}
