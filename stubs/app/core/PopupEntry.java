package app.core;

// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (renamed): one shown popup, its
// menu and the direction it opened in.
public final class PopupEntry {
    public final PopupMenuWindow popup;
    public final MenuPresenter2 menu;
    public final int direction;

    public PopupEntry(PopupMenuWindow popup, MenuPresenter2 menu, int direction) {
        this.popup = popup;
        this.menu = menu;
        this.direction = direction;
    }
}
