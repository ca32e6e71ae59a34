package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

// Stand-in for androidx.activity's result contracts (renamed library class; kind 28 starts an
// activity for its result, as StartActivityForResult does).
public final class RequestContract extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;

    public RequestContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
