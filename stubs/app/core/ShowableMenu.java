package app.core;

import android.widget.ListView;

// Stand-in for appcompat's ShowableListMenu (renamed).
public interface ShowableMenu {
    void show();

    void dismiss();

    boolean isShowing();

    ListView getListView();
}
