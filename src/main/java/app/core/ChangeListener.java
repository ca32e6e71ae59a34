package app.core;

/**
 * canHandle reports which menus the listener accepts, and onEnabledChanged passes the new enabled
 * value.
 */
public interface ChangeListener {
    boolean canHandle(MenuPresenter2 menu);

    void onEnabledChanged(MenuPresenter2 menu, boolean enabled);
}
