package app.core;

import androidx.activity.result.ActivityResultCallback;

// Stand-in for a renamed library result callback (kind 4: MainActivity's launcher, whose result
// nothing reads).
public final class ActivityResultHolder implements ActivityResultCallback<Object> {
    public final int kind;

    public ActivityResultHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
