package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

// Stand-in for appcompat's AppCompatDelegateImpl (renamed library class): the per-activity
// delegate. It joins the active delegates when made, passes the window calls to its activity and,
// on refresh, applies the app's requested locales to the activity's and the app's resources.
public class ActivityDelegate extends LocaleDelegate {
    public final Context context;

    public ActivityDelegate(Context context) {
        this.context = context;
        synchronized (activeDelegatesLock) {
            removeActiveDelegate(this);
            activeDelegates.add(new WeakReference<>(this));
        }
    }

    /** Applies the requested locales; true when the configuration changed. */
    public boolean refresh(boolean allowRecreation, boolean localesUpdate) {
        // Only locales are handled here; appcompat's delegate also applies night mode when it
        // refreshes.
        AppLocales requested = requestedLocales;
        if (requested == null || requested.impl.locales.isEmpty()) {
            return false;
        }
        LocaleList locales = requested.impl.locales;
        Resources resources = context.getResources();
        if (locales.equals(resources.getConfiguration().getLocales())) {
            return false;
        }
        apply(resources, locales);
        Resources appResources = context.getApplicationContext().getResources();
        if (appResources != resources) {
            apply(appResources, locales);
        }
        LocaleList.setDefault(locales);
        if (allowRecreation && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).recreate();
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, LocaleList locales) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(locales);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private Activity activity() {
        return (Activity) context;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity().addContentView(view, params);
    }

    /**
     * Empty in this stub, whereas appcompat's delegate applies its day-night and locale
     * configuration on start.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return activity().requestWindowFeature(featureId);
    }

    @Override
    public void setContentView(View view) {
        activity().setContentView(view);
    }

    /**
     * Sets the theme on the context at once; appcompat's delegate only records the theme id for
     * later.
     */
    @Override
    public void setTheme(int themeId) {
        context.setTheme(themeId);
    }

    @Override
    public void setTitle(CharSequence title) {
        activity().setTitle(title);
    }
}
