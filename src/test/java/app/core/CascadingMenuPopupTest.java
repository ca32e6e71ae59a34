/*
 * Checks a cascading popup menu under Robolectric through one open-and-close cycle. A menu bound
 * before show() waits in pendingMenus, and show() moves it into the visible popup and fills the
 * list adapter with its items. Releasing the MENU key then dismisses every shown level. A listener
 * records each close callback and a counter records calls to the popup's dismiss listener.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CascadingMenuPopupTest {
    @Test
    public void menusBoundBeforeShowOpenOnShowAndTheMenuKeyClosesTheWholeStack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        // Runs the main looper's pending work so setContentView has taken effect before the popup
        // uses the frame as its anchor.
        ShadowLooper.idleMainLooper();

        MenuPresenter2 menu = new MenuPresenter2();
        RoboMenuItem item = new RoboMenuItem(activity);
        item.setTitle("Rename");
        menu.items.add(item);

        CascadingMenuPopup popup = new CascadingMenuPopup(activity, anchor, 0, false);
        List<Boolean> closed = new ArrayList<>();
        // A one-slot array, because a lambda can only capture an effectively final local and this
        // count has to change.
        int[] dismissed = {0};
        popup.onMenuViewChanged(new ChangeListener() {
            @Override
            public boolean onOpenSubMenu(MenuPresenter2 subMenu) {
                return false;
            }

            @Override
            public void onCloseMenu(MenuPresenter2 closedMenu, boolean allMenusAreClosing) {
                assertSame(menu, closedMenu);
                closed.add(allMenusAreClosing);
            }
        });
        popup.setOnDismissListener(() -> dismissed[0]++);

        popup.bindMenu(menu);
        assertFalse(popup.isShowing());
        assertEquals(1, popup.pendingMenus.size());

        popup.show();
        assertTrue(popup.isShowing());
        assertTrue(popup.pendingMenus.isEmpty());
        assertEquals(1, popup.getListView().getAdapter().getCount());

        // Only the release closes the menu: the key-down event is not consumed (false) and the
        // key-up event is (true).
        assertFalse(popup.onKey(anchor, KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(popup.onKey(anchor, KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        // The looper is run before the checks below, so any work the dismissal posted has
        // finished.
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertTrue(popup.showingPopups.isEmpty());
        // One entry that is true means a single close call covered the whole stack rather than one
        // call per level.
        assertEquals(List.of(true), closed);
        assertEquals(1, dismissed[0]);
    }
}
