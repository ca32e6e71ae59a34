package app.core;

import android.view.View;
import android.widget.AdapterView;

// Stand-in for appcompat's spinner popup item-click listener (renamed): selects the clicked item in
// the spinner, reports the click and closes the popup.
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final SpinnerDropdownPopup popup;

    public ItemClickListener(SpinnerDropdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpinnerView spinner = popup.spinner;
        spinner.setSelection(position);
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(view, position, popup.adapter.getItemId(position));
        }
        popup.dismiss();
    }
}
