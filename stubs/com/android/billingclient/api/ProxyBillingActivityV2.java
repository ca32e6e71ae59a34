package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/**
 * Stands in for Play Billing's ProxyBillingActivityV2 (the library is not served): the activity
 * that runs a billing flow and hands its result back through a ResultReceiver (L, the external
 * link flow's; I, the in-app purchase flow's).
 */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver L;
    public ResultReceiver I;
}
