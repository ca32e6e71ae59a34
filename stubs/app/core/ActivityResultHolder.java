package app.core;

import androidx.activity.result.ActivityResultCallback;

// Stand-in for a renamed library result callback (kind 4: MainActivity's launcher, whose result
// nothing reads). Raw, as the decompiled callback is: it takes whatever result its contract gives.
@SuppressWarnings("rawtypes")
public final class ActivityResultHolder implements ActivityResultCallback {
    public final int kind;

    public ActivityResultHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
