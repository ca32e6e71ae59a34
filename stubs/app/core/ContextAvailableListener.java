package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Stand-in for appcompat's context-available listener (renamed library class): once the activity
// has a context, its delegate is made and the stored app locales are applied.
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ContextAvailableListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        LocaleDelegate.applyStoredLocales(context);
        activity.getDelegate();
    }
}
