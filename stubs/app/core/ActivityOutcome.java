package app.core;

import android.content.Intent;

/**
 * Stands in for androidx.activity's ActivityResult as TaskDispatcher reads it: the result code
 * and the result intent (null when there is none), as fields.
 */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
