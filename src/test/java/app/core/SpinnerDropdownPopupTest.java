/*
 * Builds a laid-out SpinnerView with left padding 8 and right padding 12, then builds its
 * SpinnerDropdownPopup. updateLayout turns the spinner's dropDownWidth, padding, layout direction
 * and the set horizontal offset into popupWidth and dropDownHorizontalOffset.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpinnerDropdownPopupTest {
    private SpinnerView spinner(int width, int direction) {
        Context context = RuntimeEnvironment.getApplication();
        SpinnerView spinner = new SpinnerView(context);
        // With 8 plus 12 of padding, a 300-wide spinner has an inner width of 280.
        spinner.setPadding(8, 0, 12, 0);
        spinner.setLayoutDirection(direction);
        spinner.layout(0, 0, width, 40);
        return spinner;
    }

    @Test
    public void matchParentWidthIsTheSpinnersInnerWidthAndOffsetStartsAtItsPadding() {
        SpinnerView spinner = spinner(300, View.LAYOUT_DIRECTION_LTR);
        spinner.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        SpinnerDropdownPopup popup = new SpinnerDropdownPopup(spinner, spinner.getContext(), null);
        // With no background drawable, the expected numbers come from the spinner's padding and
        // the offset alone.
        popup.popupWindow.setBackgroundDrawable(null);
        popup.setHorizontalOffset(5);
        popup.updateLayout();
        assertEquals(280, popup.popupWidth);
        // Left to right: the left padding 8 plus the offset 5 gives 13.
        assertEquals(13, popup.dropDownHorizontalOffset);
    }

    @Test
    public void rightToLeftOffsetLinesThePopupUpWithTheInnerRightEdge() {
        SpinnerView spinner = spinner(300, View.LAYOUT_DIRECTION_RTL);
        spinner.dropDownWidth = 200;
        SpinnerDropdownPopup popup = new SpinnerDropdownPopup(spinner, spinner.getContext(), null);
        popup.popupWindow.setBackgroundDrawable(null);
        popup.setHorizontalOffset(5);
        popup.updateLayout();
        // A fixed dropDownWidth is used as the width unchanged.
        assertEquals(200, popup.popupWidth);
        // 300 wide, right padding 12, popup 200, offset 5: 300 - 12 - 200 - 5.
        assertEquals(83, popup.dropDownHorizontalOffset);
    }
}
