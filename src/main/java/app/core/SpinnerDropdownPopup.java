/*
 * Runs the dropdown list popup for a SpinnerView. The constructor anchors the popup to the
 * spinner, makes it modal and focusable, and installs an item click listener. showWithDirection
 * first recalculates width and offset through updateLayout, then shows the popup and sets up its
 * list for single choice with the spinner's current selection checked. On the first show only, it
 * adds a global layout listener and a dismiss listener that holds it. setAdapter keeps a typed
 * copy of the adapter, which updateLayout uses to measure content width; updateLayout also writes
 * the background padding into the spinner's own padding Rect.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.segaiteam.sync.R;

/**
 * Dropdown popup shown by {@link SpinnerView}.
 */
public final class SpinnerDropdownPopup extends PopupBase implements PopupContract {
    public final SpinnerView spinner;
    public CharSequence prompt;
    /**
     * Set only through setAdapter; updateLayout passes it to measureContentWidth when the width is
     * WRAP_CONTENT.
     */
    public DropdownAdapter adapter;
    /**
     * Added to the computed offset in LTR and subtracted in RTL, so it shifts the popup inward
     * from whichever side it aligns to.
     */
    public int horizontalOffset;
    public final Rect tempRect = new Rect();

    public SpinnerDropdownPopup(SpinnerView spinnerView,
            Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.spinnerStyle);
        this.spinner = spinnerView;
        this.anchorView = spinnerView;
        modal = true;
        popupWindow.setFocusable(true);
        itemClickListener = new ItemClickListener(this);
    }

    @Override
    public CharSequence getPrompt() {
        return prompt;
    }

    @Override
    public void setPrompt(CharSequence hintText) {
        prompt = hintText;
    }

    @Override
    public void setHorizontalOffset(int px) {
        horizontalOffset = px;
    }

    @Override
    public void showWithDirection(int textDirection, int textAlignment) {
        // Read before show so the layout and dismiss listeners are added once, not again on each
        // call while the popup is already visible.
        final boolean wasShowing = popupWindow.isShowing();

        // Runs before show so the new width and offset apply to this showing.
        updateLayout();

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        show();
        DropdownListView dropdownListView = listView;
        dropdownListView.setChoiceMode(DropdownListView.CHOICE_MODE_SINGLE);
        dropdownListView.setTextDirection(textDirection);
        dropdownListView.setTextAlignment(textAlignment);
        // The spinner's selected position becomes both the list selection and, while a choice mode
        // is set, the checked item.
        int initialSelection = spinner.getSelectedItemPosition();
        DropdownListView dropDownList = listView;
        // The list is read again here and may be null by now.
        if (popupWindow.isShowing() && dropDownList != null) {
            dropDownList.setListSelectionHidden(false);
            dropDownList.setSelection(initialSelection);
            if (dropDownList.getChoiceMode() != DropdownListView.CHOICE_MODE_NONE) {
                dropDownList.setItemChecked(initialSelection, true);
            }
        }

        if (!wasShowing) {
            final ViewTreeObserver vto = spinner.getViewTreeObserver();
            if (vto != null) {
                final PopupLayoutListener layoutListener = new PopupLayoutListener(1, this);
                vto.addOnGlobalLayoutListener(layoutListener);
                popupWindow.setOnDismissListener(new DismissListener(this, layoutListener));
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The superclass gets the adapter first; a non-DropdownAdapter then throws
        // ClassCastException here after super has already applied it.
        this.adapter = (DropdownAdapter) adapter;
    }

    /**
     * Updates the popup's width and horizontal offset from the spinner.
     */
    public void updateLayout() {
        final Drawable background = popupWindow.getBackground();
        int hOffset = 0;
        // With no background, only the left and right padding are reset to 0; top and bottom keep
        // their old values.
        if (background != null) {
            background.getPadding(spinner.padding);
            // LTR example: a left padding of 8 gives -8, pulling the popup left so its visible
            // edge lines up with the spinner.
            hOffset = spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? spinner.padding.right : -spinner.padding.left;
        } else {
            spinner.padding.right = 0;
            spinner.padding.left = 0;
        }

        final int spinnerPaddingLeft = spinner.getPaddingLeft();
        final int spinnerPaddingRight = spinner.getPaddingRight();
        final int spinnerWidth = spinner.getWidth();
        // Example: screen 1080 with padding 8 and 8 gives a limit of 1064; content 1200 is cut to
        // 1064, and max(1064, 300-20-20) leaves 1064.
        if (spinner.dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int contentWidth = spinner.measureContentWidth(adapter, popupWindow.getBackground());
            final int contentWidthLimit = spinner.getContext().getResources()
                    .getDisplayMetrics().widthPixels - spinner.padding.left - spinner.padding.right;
            // Cap the width at the screen width minus the background padding.
            if (contentWidth > contentWidthLimit) {
                contentWidth = contentWidthLimit;
            }
            setWidth(Math.max(contentWidth, spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight));
        } else if (spinner.dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            setWidth(spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight);
        } else {
            // Any other value is taken as an explicit width in pixels.
            setWidth(spinner.dropDownWidth);
        }

        if (spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Example: an hOffset of 8, spinnerWidth 300, paddingRight 20, popupWidth 260 and
            // offset 0 give 8+300-20-260 = 28.
            hOffset += spinnerWidth - spinnerPaddingRight - popupWidth - horizontalOffset;
        } else {
            // Example: an hOffset of -8, paddingLeft 20 and offset 0 give 12.
            hOffset += spinnerPaddingLeft + horizontalOffset;
        }
        dropDownHorizontalOffset = hOffset;
    }
}
