/*
 * Implements an action mode on top of an ActionBarContextView. Titles, subtitles and the custom
 * view are read from and written to that view, while menu preparation, item clicks and finishing
 * go to the callback wrapper. The context, contextView, menu and callback fields are dereferenced
 * without null checks, so they must be set before any method runs.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionModeBase implements ActionModeCallback {
    public Context context;
    public ActionBarContextView contextView;
    public WeakReference customViewRef;
    public boolean finished;
    public MenuPresenter2 menu;
    public ActionModeCallbackWrapper callback;

    @Override
    public final void finish() {
        // The finished flag makes finishMode run at most once, however often finish is called.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.finishMode(this);
    }

    @Override
    public final View getCustomView() {
        // Only a weak reference is kept, so this returns null if no view was set or if the view
        // has been collected.
        WeakReference customViewRef = this.customViewRef;
        if (customViewRef != null) {
            return (View) customViewRef.get();
        }
        return null;
    }

    @Override
    public final MenuPresenter2 getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on each call from the context view's context.
        return new ContextMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.prepareMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.D;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // The context view holds the view itself, and passing null clears the reference too.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void onMenuModeChange(MenuPresenter2 actionMenu) {
        // Re-runs prepareMode so the callback can update items before the overflow presenter, when
        // there is one, refreshes.
        invalidate();
        ActionBarMenuPresenter presenter = this.contextView.o;
        if (presenter != null) {
            presenter.refreshOverflow();
        }
    }

    @Override
    public final void setSubtitleResource(int i) {
        // Resolves the resource through the stored context, so that field must be non-null.
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final boolean onMenuItemSelected(MenuPresenter2 actionMenu, MenuItem menuItem) {
        // The callback's delegate is cast to ActionItemCallback, so any other delegate type throws
        // ClassCastException.
        return ((ActionItemCallback) this.callback.delegate).onItemClicked(this, menuItem);
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleResource(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // Stores the flag in the inherited field and pushes it to the view; isTitleOptional reads
        // the view's D field, not this one.
        this.titleOptional = z;
        this.contextView.setTitleOptional(z);
    }
}
