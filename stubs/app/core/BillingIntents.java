package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stands in for Play Billing's helper that reads a billing activity's result intent: the response
 * code and debug message its extras carry (RESPONSE_CODE, DEBUG_MESSAGE). A missing intent or
 * extras, or a code that is no number, is an error (6); no code at all is OK (0).
 */
public final class BillingIntents {
    public static final int OK = 0;
    public static final int ERROR = 6;

    private BillingIntents() {
    }

    public static BillingStatus parseResult(Intent intent, String tag) {
        if (intent == null) {
            Log.w(tag, "Got null intent!");
            return new BillingStatus(ERROR, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new BillingStatus(responseCode(extras, tag), debugMessage(extras));
    }

    private static int responseCode(Bundle extras, String tag) {
        if (extras == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return ERROR;
        }
        Object code = extras.get("RESPONSE_CODE");
        if (code == null) {
            return OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        Log.w(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return ERROR;
    }

    private static String debugMessage(Bundle extras) {
        if (extras == null) {
            return "";
        }
        Object message = extras.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
