package app.core;

import android.content.Context;

// Stand-in for appcompat's DropDownListView (renamed internal): the list inside a popup, which
// can hide its selection highlight.
public class DropdownListView extends PopupListView {
    public final boolean hijackFocus;
    public boolean listSelectionHidden;

    public DropdownListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
