package app.core;

import android.content.Context;

// Stand-in for appcompat's MenuPresenter (renamed): shows a menu and hears of its changes.
public interface PopupMenuPresenter {
    void initForMenu(Context context, MenuPresenter2 menu);

    void updateMenuView();

    void onMenuViewChanged(ChangeListener callback);

    boolean onSubMenuItemSelected(SubMenuModel subMenu);

    void onCloseMenu(MenuPresenter2 menu, boolean allMenusAreClosing);

    boolean isMenuExpanded();

    boolean onItemSelected(MenuPresenterHolder item);

    boolean onSubMenuSelected(MenuPresenterHolder item);
}
