package app.core;

import android.content.Context;
import android.view.MenuItem;

import java.util.ArrayList;

// Stand-in for appcompat's MenuBuilder (renamed internal): a menu's items and title, and the
// presenters that show it; closing or changing the menu tells each presenter.
public class MenuPresenter2 {
    public final ArrayList items = new ArrayList();
    public final ArrayList<PopupMenuPresenter> presenters = new ArrayList<>();
    public CharSequence headerTitle;
    public boolean pendingUpdate;

    public MenuItem getItem(int index) {
        return (MenuItem) items.get(index);
    }

    public boolean hasVisibleItems() {
        for (Object item : items) {
            if (((MenuItem) item).isVisible()) {
                return true;
            }
        }
        return false;
    }

    public void addMenuPresenter(PopupMenuPresenter presenter, Context context) {
        presenters.add(presenter);
        presenter.initForMenu(context, this);
    }

    public void removeMenuPresenter(PopupMenuPresenter presenter) {
        presenters.remove(presenter);
    }

    public void close(boolean allMenusAreClosing) {
        for (PopupMenuPresenter presenter : new ArrayList<>(presenters)) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
    }

    public void updateMenuView(boolean structureChanged) {
        for (PopupMenuPresenter presenter : presenters) {
            presenter.updateMenuView();
        }
    }

    // Opens an item's submenu through the presenter, else closes the menu (flag 1 keeps it open).
    public boolean performItemAction(MenuItem item, PopupMenuPresenter presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (item.hasSubMenu() && item.getSubMenu() instanceof SubMenuModel) {
            boolean opened = presenter != null && presenter.onSubMenuItemSelected((SubMenuModel) item.getSubMenu());
            if (!opened) {
                close(true);
            }
            return opened;
        }
        if ((flags & 1) == 0) {
            close(true);
        }
        return false;
    }
}
