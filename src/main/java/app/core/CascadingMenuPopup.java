/*
 * Shows a menu and its submenus as a chain of popup windows, placing each submenu beside the row
 * that opened it when that row is visible. Menus bound before show() wait in pendingMenus; once
 * showing, each bound menu gets its own window from showMenu, which pushes it onto showingPopups
 * together with the side it opened on. Closing goes through onDismiss and onCloseMenu, which pop
 * entries and close deeper menus first. When the last entry goes, they unhook the tree and attach
 * listeners and report to the callback and the dismiss listener. Gravity and offsets must be set
 * before a window is built, because showMenu reads them then.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.segaiteam.sync.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class CascadingMenuPopup extends ListMenuPopup implements View.OnKeyListener, PopupWindow.OnDismissListener {
    /**
     * hasXOffset and hasYOffset record whether an offset was set at all, so an explicit 0 still
     * overrides the popup's own offset. They only apply to popups that are not placed beside a
     * parent row.
     */
    public boolean hasXOffset;
    public boolean hasYOffset;
    public int xOffset;
    public int yOffset;
    /**
     * Set through setModal. When true, a root menu that has a header title gets a disabled header
     * row above its items.
     */
    public boolean showTitle;
    public ChangeListener callback;
    public ViewTreeObserver treeObserver;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean overlapAnchor;
    public View shownAnchor;
    /**
     * Menus bound while nothing is showing. show() opens them in the order they were bound and
     * then clears the list.
     */
    public final ArrayList pendingMenus = new ArrayList();
    /**
     * Stack of open PopupEntry windows. Index 0 is the root menu and the last element is the
     * innermost submenu; isShowing reads the first end and getListView reads the last.
     */
    public final ArrayList showingPopups = new ArrayList();
    public final PopupLayoutListener globalLayoutListener = new PopupLayoutListener(2, this);
    public final AttachStateListener attachStateListener = new AttachStateListener(1, this);
    public final ErrorObserver itemHoverListener = new ErrorObserver(10, this);
    public int gravity = 0;
    public int resolvedGravity = 0;
    public final Context context;
    public View anchorView;
    public final int popupStyleAttr;
    public final boolean overflowOnly;
    public boolean forceShowIcon;
    /**
     * Side the next submenu opens on: 1 means right and 0 means left. It starts as 0 when the
     * anchor's layout direction is 1 (right-to-left) and 1 otherwise, and it is restored from the
     * top entry whenever a submenu closes.
     */
    public int dropDirection;
    /**
     * Cap on measured content width: the larger of half the screen width and the
     * abc_config_prefDialogWidth dimension. For example, on a 1080-pixel-wide display it is 540 if
     * the dimension is smaller.
     */
    public final int menuMaxWidth;
    public final Handler handler;

    public CascadingMenuPopup(Context context, View anchor, int popupStyleAttr, boolean overflowOnly) {
        this.context = context;
        this.anchorView = anchor;
        this.popupStyleAttr = popupStyleAttr;
        this.overflowOnly = overflowOnly;
        this.forceShowIcon = false;
        this.dropDirection = anchor.getLayoutDirection() == 1 ? 0 : 1;
        Resources res = context.getResources();
        this.menuMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.handler = new Handler();
    }

    @Override
    public final boolean isShowing() {
        // Only the root window decides, so a dismissed root counts as not showing even while
        // entries remain in the list.
        return showingPopups.size() > 0 && ((PopupEntry) showingPopups.get(0)).popup.popupWindow.isShowing();
    }

    @Override
    public final void onCloseMenu(MenuPresenter2 menu, boolean finishInput) {
        // Finds the menu's position in the stack. A menu that has no open window leaves everything
        // unchanged.
        int count = showingPopups.size();
        int i2 = 0;
        while (true) {
            if (i2 >= count) {
                i2 = -1;
                break;
            } else if (menu == ((PopupEntry) showingPopups.get(i2)).menu) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 >= 0) {
            // Closes the next deeper menu first, so submenus are torn down from the inside before
            // this entry is removed.
            int i3 = i2 + 1;
            if (i3 < showingPopups.size()) {
                ((PopupEntry) showingPopups.get(i3)).menu.close(false);
            }
            PopupEntry pendingEntry = (PopupEntry) showingPopups.remove(i2);
            MenuPresenter2 pendingMenu = pendingEntry.menu;
            PopupBase pendingWindow = pendingEntry.popup;
            PopupWindow pendingPopup = pendingWindow.popupWindow;
            pendingMenu.removeMenuPresenter(this);
            // With overlapAnchor set, the exit transition and animation style are cleared so the
            // window disappears at once.
            if (this.overlapAnchor) {
                PopupTransitionHelper.setExitTransition(pendingPopup, null);
                pendingPopup.setAnimationStyle(0);
            }
            pendingWindow.dismiss();
            // Restores the side from the entry now on top, so a later sibling submenu heads the
            // same way as before. With no entries left, the side falls back to the anchor's layout
            // direction.
            int shownCount = showingPopups.size();
            if (shownCount > 0) {
                this.dropDirection = ((PopupEntry) showingPopups.get(shownCount - 1)).direction;
            } else {
                this.dropDirection = anchorView.getLayoutDirection() == 1 ? 0 : 1;
            }
            // When the last window is gone, everything is shut down, a full close is reported, and
            // the layout listener is removed only from a live observer, since a dead
            // ViewTreeObserver throws on use. If windows remain and finishInput is true, the root
            // menu is closed instead, which takes down the rest of the chain.
            if (shownCount == 0) {
                dismiss();
                ChangeListener changeListener = this.callback;
                if (changeListener != null) {
                    changeListener.onCloseMenu(menu, true);
                }
                ViewTreeObserver viewTreeObserver = this.treeObserver;
                if (viewTreeObserver != null) {
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
                    }
                    this.treeObserver = null;
                }
                // shownAnchor and dismissListener are used without null checks. This path
                // therefore needs a prior show() with a non-null anchor and a listener from
                // setOnDismissListener.
                this.shownAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
                this.dismissListener.onDismiss();
            } else if (finishInput) {
                ((PopupEntry) showingPopups.get(0)).menu.close(false);
            }
        }
    }

    @Override
    public final void dismiss() {
        // Works on an array copy because dismissing a window calls back into onDismiss and
        // onCloseMenu, which remove entries from showingPopups during the loop. Windows that are
        // already hidden are skipped.
        int size = showingPopups.size();
        if (size > 0) {
            PopupEntry[] entries = (PopupEntry[]) showingPopups.toArray(new PopupEntry[size]);
            // Dismiss from the innermost submenu outwards.
            for (int i = size - 1; i >= 0; i--) {
                PopupEntry entry = entries[i];
                if (entry.popup.popupWindow.isShowing()) {
                    entry.popup.dismiss();
                }
            }
        }
    }

    @Override
    public final boolean onSubMenuItemSelected(SubMenuModel menu) {
        // If the submenu already has a window, focus moves to that window's list instead of
        // opening a second copy.
        Iterator it = showingPopups.iterator();
        while (true) {
            if (it.hasNext()) {
                PopupEntry entry = (PopupEntry) it.next();
                if (menu == entry.menu) {
                    entry.popup.listView.requestFocus();
                    return true;
                }
            } else {
                break;
            }
        }
        // A submenu with no visible items is refused with false. Otherwise it is bound, opened at
        // once if the popup is showing, and announced to the callback.
        if (!menu.hasVisibleItems()) {
            return false;
        }
        bindMenu(menu);
        ChangeListener changeListener = this.callback;
        if (changeListener != null) {
            changeListener.onOpenSubMenu(menu);
        }
        return true;
    }

    @Override
    public final boolean isMenuExpanded() {
        return false;
    }

    @Override
    public final void onMenuViewChanged(ChangeListener changeListener) {
        this.callback = changeListener;
    }

    @Override
    public final void show() {
        // Does nothing while the root window is showing. Pending menus are opened in the order
        // they were bound.
        if (!isShowing()) {
            Iterator it = this.pendingMenus.iterator();
            while (it.hasNext()) {
                showMenu((MenuPresenter2) it.next());
            }
            this.pendingMenus.clear();
            View anchor = this.anchorView;
            this.shownAnchor = anchor;
            if (anchor != null) {
                boolean z = false;
                // The global layout listener is added only when no observer is stored, so repeated
                // show() calls do not register it twice. The attach listener is added on every
                // call.
                if (this.treeObserver == null) {
                    z = true;
                }
                ViewTreeObserver viewTreeObserver = anchor.getViewTreeObserver();
                this.treeObserver = viewTreeObserver;
                if (z) {
                    viewTreeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
                }
                this.shownAnchor.addOnAttachStateChangeListener(this.attachStateListener);
            }
        }
    }

    @Override
    public final void updateMenuView() {
        // Refreshes every open list. A list with a header row holds a HeaderViewListAdapter, so
        // the MenuItemsAdapter is unwrapped before notifyDataSetChanged is called.
        Iterator it = showingPopups.iterator();
        while (it.hasNext()) {
            ListAdapter adapter = ((PopupEntry) it.next()).popup.listView.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = (MenuItemsAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            ((MenuItemsAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public final DropdownListView getListView() {
        // Returns the innermost submenu's list, or null when nothing is open.
        if (showingPopups.isEmpty()) {
            return null;
        }
        return ((PopupEntry) kotlin.collections.CollectionsKt.last(showingPopups)).popup.listView;
    }

    @Override
    public final void bindMenu(MenuPresenter2 menu) {
        // Registers this popup as a presenter for the menu. The menu then opens immediately if the
        // popup is showing, or is queued for show() otherwise.
        menu.addMenuPresenter(this, this.context);
        if (isShowing()) {
            showMenu(menu);
        } else {
            this.pendingMenus.add(menu);
        }
    }

    @Override
    public final void setAnchorView(View anchor) {
        // Resolves START or END in gravity to LEFT or RIGHT using the new anchor's layout
        // direction. Passing the same anchor leaves resolvedGravity untouched.
        if (this.anchorView != anchor) {
            this.anchorView = anchor;
            this.resolvedGravity = Gravity.getAbsoluteGravity(this.gravity, anchor.getLayoutDirection());
        }
    }

    @Override
    public final void setForceShowIcon(boolean force) {
        this.forceShowIcon = force;
    }

    @Override
    public final void onDismiss() {
        // Runs when any child window closes, including by an outside touch. It closes the menu of
        // the first entry whose window is no longer showing, and onCloseMenu then handles the
        // deeper entries.
        int count = showingPopups.size();
        PopupEntry dismissedEntry = null;
        int i = 0;
        while (true) {
            if (i >= count) {
                break;
            }
            PopupEntry entry = (PopupEntry) showingPopups.get(i);
            if (!entry.popup.popupWindow.isShowing()) {
                dismissedEntry = entry;
                break;
            }
            i++;
        }
        if (dismissedEntry != null) {
            dismissedEntry.menu.close(false);
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to key-up (action 1) of the menu key (code 82) and dismisses every window.
        // All other keys fall through with false.
        if (event.getAction() != 1 || keyCode != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public final void setGravity(int gravity2) {
        // Needs a non-null anchorView, because the resolution reads its layout direction. For
        // example, END on a right-to-left anchor resolves to LEFT.
        if (this.gravity != gravity2) {
            this.gravity = gravity2;
            this.resolvedGravity = Gravity.getAbsoluteGravity(gravity2, this.anchorView.getLayoutDirection());
        }
    }

    @Override
    public final void setHorizontalOffset(int x) {
        this.hasXOffset = true;
        this.xOffset = x;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public final void setModal(boolean modal) {
        this.showTitle = modal;
    }

    @Override
    public final void setVerticalOffset(int y) {
        this.hasYOffset = true;
        this.yOffset = y;
    }

    /**
     * Builds and shows one popup window for a menu. It sizes the window to its content, finds the
     * parent row that opened it, picks a side, sets offsets and pushes the entry.
     */
    public final void showMenu(MenuPresenter2 menu) {
        Rect bounds;
        Context context2 = this.context;
        LayoutInflater layoutInflater = LayoutInflater.from(context2);
        MenuItemsAdapter adapter = new MenuItemsAdapter(menu, layoutInflater, this.overflowOnly, R.layout.abc_cascading_menu_item_layout);
        // The root menu takes forceShowIcon. When nothing is showing and the flag is off, the
        // adapter keeps its own default.
        if (!isShowing() && this.forceShowIcon) {
            adapter.forceShowIcon = true;
        } else if (isShowing()) {
            // Submenus show icons only when one of their visible items has an icon.
            boolean hasIcon;
            int count = menu.items.size();
            int i = 0;
            while (true) {
                if (i >= count) {
                    hasIcon = false;
                    break;
                }
                MenuItem t = menu.getItem(i);
                if (t.isVisible() && t.getIcon() != null) {
                    hasIcon = true;
                    break;
                }
                i++;
            }
            adapter.forceShowIcon = hasIcon;
        }
        // Width of the widest item, capped at menuMaxWidth. It sizes the window and drives the
        // side and offset choices below.
        int measureContentWidth = ListMenuPopup.measureContentWidth(adapter, context2, this.menuMaxWidth);
        PopupMenuWindow menuPopup = new PopupMenuWindow(context2, null, this.popupStyleAttr);
        menuPopup.itemHoverListener = this.itemHoverListener;
        menuPopup.cascadingPopup = this;
        PopupWindow popupWindow = menuPopup.popupWindow;
        // Each window reports its dismissal to onDismiss, which is how an outside touch closes the
        // matching menu.
        popupWindow.setOnDismissListener(this);
        menuPopup.anchorView = this.anchorView;
        menuPopup.gravity = this.resolvedGravity;
        menuPopup.overlapAnchor = true;
        popupWindow.setFocusable(true);
        // Input method mode 2 (INPUT_METHOD_NOT_NEEDED) means the focusable window does not need
        // the input method and may cover it.
        popupWindow.setInputMethodMode(2);
        menuPopup.setAdapter(adapter);
        menuPopup.setContentWidth(measureContentWidth);
        menuPopup.gravity = this.resolvedGravity;
        PopupEntry parentEntry;
        View anchorItemView;
        // For a submenu, the parent is the innermost open entry, and its menu is searched for the
        // item whose submenu is the one being opened.
        if (showingPopups.size() > 0) {
            parentEntry = (PopupEntry) kotlin.collections.CollectionsKt.last(showingPopups);
            MenuPresenter2 parentMenu = parentEntry.menu;
            int size = parentMenu.items.size();
            int i2 = 0;
            MenuItem item;
            while (true) {
                if (i2 >= size) {
                    item = null;
                    break;
                }
                item = parentMenu.getItem(i2);
                if (item.hasSubMenu() && menu == item.getSubMenu()) {
                    break;
                }
                i2++;
            }
            if (item == null) {
                anchorItemView = null;
            } else {
                DropdownListView childListView = parentEntry.popup.listView;
                ListAdapter adapter2 = childListView.getAdapter();
                int subMenuItemPosition = 0;
                // A header row shifts list positions by the header count, so that count is added
                // back before converting to a child index.
                if (adapter2 instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerListAdapter = (HeaderViewListAdapter) adapter2;
                    subMenuItemPosition = headerListAdapter.getHeadersCount();
                    adapter2 = headerListAdapter.getWrappedAdapter();
                }
                MenuItemsAdapter menuAdapter = (MenuItemsAdapter) adapter2;
                int index = -1;
                int count2 = menuAdapter.getCount();
                int i3 = 0;
                while (true) {
                    if (i3 >= count2) {
                        break;
                    } else if (item == menuAdapter.getItem(i3)) {
                        index = i3;
                        break;
                    } else {
                        i3++;
                    }
                }
                if (index == -1) {
                    anchorItemView = null;
                } else {
                    // Child views exist only for visible rows, so the position is made relative to
                    // the first visible row. For example, adapter index 5 with 1 header and first
                    // visible position 3 gives child 3. A row scrolled out of view yields null,
                    // and the submenu is then placed like a root menu.
                    int itemIndex = (index + subMenuItemPosition) - childListView.getFirstVisiblePosition();
                    if (itemIndex < 0 || itemIndex >= childListView.getChildCount()) {
                        anchorItemView = null;
                    } else {
                        anchorItemView = childListView.getChildAt(itemIndex);
                    }
                }
            }
        } else {
            anchorItemView = null;
            parentEntry = null;
        }
        // A submenu beside a parent row is not touch-modal, so touches outside it reach the
        // windows behind. It also gets no enter transition.
        if (anchorItemView != null) {
            PopupWindowCompatHelper.setTouchModal(popupWindow, false);
            PopupTransitionHelper.setEnterTransition(popupWindow, null);
            View parentListView = ((PopupEntry) showingPopups.get(showingPopups.size() - 1)).popup.listView;
            int[] location = new int[2];
            parentListView.getLocationOnScreen(location);
            Rect displayFrame = new Rect();
            this.shownAnchor.getWindowVisibleDisplayFrame(displayFrame);
            int nextDirection;
            // When heading right, the side flips to left if the submenu would pass the visible
            // frame's right edge. For example, a parent at x 600 that is 300 wide, with a 250-wide
            // submenu, ends at 1150, beyond a right edge of 1080. When heading left, the side
            // stays left only if the submenu fits right of x 0; otherwise it flips to right.
            if (this.dropDirection == 1) {
                int left = location[0];
                if (parentListView.getWidth() + left + measureContentWidth > displayFrame.right) {
                    nextDirection = 0;
                } else {
                    nextDirection = 1;
                }
            } else if (location[0] - measureContentWidth >= 0) {
                nextDirection = 0;
            } else {
                nextDirection = 1;
            }
            boolean showOnRight = nextDirection == 1;
            // The chosen side is kept, so deeper submenus keep heading the same way until they run
            // out of room.
            this.dropDirection = nextDirection;
            menuPopup.anchorView = anchorItemView;
            // Place the submenu beside the parent item on the chosen side.
            int horizontalOffset = measureContentWidth;
            // A value of 5 after masking means RIGHT gravity. Take a 200-wide row and a 250-wide
            // submenu: with right gravity the offset is 250 to the right or -200 to the left;
            // otherwise it is 200 to the right or -250 to the left.
            if ((this.resolvedGravity & 5) == 5) {
                if (!showOnRight) {
                    horizontalOffset = 0 - anchorItemView.getWidth();
                }
            } else if (showOnRight) {
                horizontalOffset = anchorItemView.getWidth();
            } else {
                horizontalOffset = 0 - measureContentWidth;
            }
            menuPopup.dropDownHorizontalOffset = horizontalOffset;
            menuPopup.showAfterLayout = true;
            menuPopup.hasOffsetSet = true;
            menuPopup.setVerticalOffset(0);
        } else {
            // With no parent row to sit beside, the offsets from setHorizontalOffset and
            // setVerticalOffset apply only if they were set. The epicenter gets a copy of bounds,
            // so later changes to bounds do not move it.
            if (this.hasXOffset) {
                menuPopup.dropDownHorizontalOffset = this.xOffset;
            }
            if (this.hasYOffset) {
                menuPopup.setVerticalOffset(this.yOffset);
            }
            if (this.bounds != null) {
                bounds = new Rect(this.bounds);
            } else {
                bounds = null;
            }
            menuPopup.epicenterBounds = bounds;
        }
        // The entry records dropDirection as it is now, and onCloseMenu restores that value when a
        // deeper submenu closes.
        showingPopups.add(new PopupEntry(menuPopup, menu, this.dropDirection));
        menuPopup.show();
        DropdownListView listView = menuPopup.listView;
        // Key events on the list go to onKey, so the menu key closes the whole chain.
        listView.setOnKeyListener(this);
        // Only the root menu gets a header, and only when showTitle is set and a title exists.
        // Adding it wraps the adapter in a HeaderViewListAdapter, which is why updateMenuView and
        // showMenu unwrap it.
        if (parentEntry == null && this.showTitle && menu.headerTitle != null) {
            FrameLayout frame = (FrameLayout) layoutInflater.inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
            TextView textView = (TextView) frame.findViewById(android.R.id.title);
            frame.setEnabled(false);
            textView.setText(menu.headerTitle);
            // The header is added as disabled and not selectable, so it cannot be chosen as an
            // item.
            listView.addHeaderView(frame, null, false);
            menuPopup.show();
        }
    }
}
