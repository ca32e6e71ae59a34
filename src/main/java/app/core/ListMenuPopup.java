/*
 * The abstract base for list-backed popup menus. It handles item clicks by passing the clicked
 * MenuItem to the backing menu's performItemAction. It leaves positioning, dismissal and modality
 * to subclasses. It also provides a helper that measures the widest item view an adapter produces.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class ListMenuPopup implements ShowableMenu, PopupMenuPresenter, AdapterView.OnItemClickListener {
    public Rect bounds;

    /**
     * initForMenu does nothing, and both selection callbacks return false, which declines to
     * handle the event.
     */
    @Override
    public final void initForMenu(Context context, MenuPresenter2 menu) {
    }

    @Override
    public final boolean onItemSelected(MenuPresenterHolder subMenu) {
        return false;
    }

    @Override
    public final boolean onSubMenuSelected(MenuPresenterHolder subMenu) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A list with headers wraps the MenuItemsAdapter in a HeaderViewListAdapter, so it is
        // unwrapped to reach the menu.
        ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
        MenuItemsAdapter menuAdapter;
        if (listAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
            menuAdapter = (MenuItemsAdapter) headerAdapter.getWrappedAdapter();
        } else {
            menuAdapter = (MenuItemsAdapter) listAdapter;
        }

        // The item comes from the outer adapter, so position counts header rows. The action goes
        // to the unwrapped adapter's menu.
        MenuItem item = (MenuItem) listAdapter.getItem(position);
        // Passes 4 only when this popup is a CascadingMenuPopup, and 0 for every other subclass.
        int flags = (this instanceof CascadingMenuPopup) ? 4 : 0;
        menuAdapter.menu.performItemAction(item, this, flags);
    }

    public abstract void setAnchorView(View view);
    public abstract void setForceShowIcon(boolean forceShow);
    public abstract void setGravity(int gravity);
    public abstract void setHorizontalOffset(int horizontalOffset);
    public abstract void setVerticalOffset(int verticalOffset);
    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);
    public abstract void bindMenu(MenuPresenter2 menu);
    public abstract void setModal(boolean modal);

    /**
     * Measures each item view unconstrained and returns the widest, capped at maxWidth. For
     * example, widths 120 then 300 with maxWidth 250 return 250 at the second item, and the rest
     * are never measured. An empty adapter returns 0.
     */
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxWidth) {
        // Mode 0 is MeasureSpec.UNSPECIFIED, so each view reports its natural size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, 0);
        int unspecifiedHeight = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int maxItemWidth = 0;
        FrameLayout frame = null;
        View itemView = null;
        int currentType = 0;

        for (int i = 0; i < count; i++) {
            int itemType = adapter.getItemViewType(i);
            // A view is recycled only between items of the same view type. A type change drops it
            // so the adapter creates a matching one. Type 0 starts with no view at all.
            if (itemType != currentType) {
                currentType = itemType;
                itemView = null;
            }

            // One parent FrameLayout is created lazily, only when there is at least one item, and
            // it is shared by every getView call.
            if (frame == null) {
                frame = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, frame);
            itemView.measure(unspecified, unspecifiedHeight);
            int measuredWidth = itemView.getMeasuredWidth();

            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > maxItemWidth) {
                maxItemWidth = measuredWidth;
            }
        }

        return maxItemWidth;
    }
}
