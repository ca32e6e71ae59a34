package app.core;

import android.view.MenuItem;

// Stand-in for appcompat's ActionMode.Callback item handler (renamed): an action item was clicked.
public interface ActionItemCallback {
    boolean onItemClicked(ActionModeBase mode, MenuItem item);
}
