package app.core;

import android.content.Context;
import android.widget.ListView;

// Stand-in for appcompat's DropDownListView base as the menu popups see it (renamed internal).
public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }
}
