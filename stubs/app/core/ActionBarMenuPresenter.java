package app.core;

// Stand-in for appcompat's ActionMenuPresenter (renamed internal): refreshes the overflow of the
// menu it shows.
public class ActionBarMenuPresenter {
    public final MenuPresenter2 menu;

    public ActionBarMenuPresenter(MenuPresenter2 menu) {
        this.menu = menu;
    }

    public void refreshOverflow() {
        if (menu != null) {
            menu.updateMenuView(true);
        }
    }
}
