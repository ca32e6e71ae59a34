package app.core;

/**
 * onOpenSubMenu reports whether the listener handles the opened submenu, and onCloseMenu tells
 * that a menu closed and whether all menus are closing.
 */
public interface ChangeListener {
    boolean onOpenSubMenu(MenuPresenter2 menu);

    void onCloseMenu(MenuPresenter2 menu, boolean allMenusAreClosing);
}
