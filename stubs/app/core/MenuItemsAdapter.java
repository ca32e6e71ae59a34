package app.core;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// Stand-in for appcompat's MenuAdapter (renamed internal): the visible items of a menu as rows of
// the given layout, the title in android.R.id.title.
public class MenuItemsAdapter extends BaseAdapter {
    public final MenuPresenter2 menu;
    public final LayoutInflater inflater;
    public final boolean overflowOnly;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuItemsAdapter(MenuPresenter2 menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.menu = menu;
        this.inflater = inflater;
        this.overflowOnly = overflowOnly;
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * This stub ignores overflowOnly and always lists every visible item, whereas appcompat's
     * MenuAdapter lists only the menu's non-action items when overflowOnly is set.
     */
    private ArrayList<MenuItem> visibleItems() {
        ArrayList<MenuItem> visible = new ArrayList<>();
        for (Object item : menu.items) {
            if (((MenuItem) item).isVisible()) {
                visible.add((MenuItem) item);
            }
        }
        return visible;
    }

    @Override
    public int getCount() {
        return visibleItems().size();
    }

    @Override
    public MenuItem getItem(int position) {
        return visibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemLayoutRes, parent, false);
        TextView title = view.findViewById(android.R.id.title);
        if (title != null) {
            title.setText(getItem(position).getTitle());
        }
        return view;
    }
}
