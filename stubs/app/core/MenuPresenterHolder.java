package app.core;

// Stand-in for appcompat's MenuItemImpl as seen here (renamed internal): the menu it belongs to.
public class MenuPresenterHolder {
    public final MenuPresenter2 presenter;

    public MenuPresenterHolder(MenuPresenter2 presenter) {
        this.presenter = presenter;
    }
}
