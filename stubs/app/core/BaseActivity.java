package app.core;

// Stand-in for appcompat's AppCompatActivity (renamed library class): a fragment host whose
// appcompat delegate (ActivityDelegate) applies the app's locales; ContextAvailableListener and
// SavedStateProvider, which the subclass registers, join it to the activity. A destroyed
// activity's delegate leaves the active delegates.
public class BaseActivity extends HostActivity {
    private ActivityDelegate delegate;

    public ActivityDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            LocaleDelegate.removeActiveDelegate(delegate);
        }
    }
}
