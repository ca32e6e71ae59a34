/*
 * Forwards action-provider visibility changes to a menu presenter: it marks the presenter as
 * having a pending update and refreshes its menu view. Until menuCallback is assigned, which the
 * constructor does not do, visibility changes have no effect.
 */
package app.core;

import android.view.ActionProvider;

public final class ProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public MenuCallbackHolder menuCallback;
    public final ActionProvider provider;

    public ProviderVisibilityListener(MenuContext menuContext, ActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        MenuCallbackHolder callback = this.menuCallback;
        if (callback != null) {
            MenuPresenter2 presenter = ((MenuPresenterHolder)callback.presenterHolder).presenter;
            // The pending flag is set before updateMenuView(true), so the refresh runs with the
            // update already marked.
            presenter.pendingUpdate = true;
            presenter.updateMenuView(true);
        }
    }
}
