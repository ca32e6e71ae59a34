package app.core;

import android.view.MenuItem;

// Stand-in for appcompat's MenuBuilder.Callback (renamed): told of item selection and mode change.
public interface ActionModeCallback {
    boolean onMenuItemSelected(MenuPresenter2 menu, MenuItem item);

    void onMenuModeChange(MenuPresenter2 menu);
}
