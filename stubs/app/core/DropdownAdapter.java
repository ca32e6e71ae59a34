/*
 * Stable ids, enabled items and data set observers stay BaseAdapter's own here; appcompat's
 * adapter forwards them to the wrapped one.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

// Stand-in for appcompat's AppCompatSpinner.DropDownAdapter (renamed): shows a SpinnerAdapter's
// drop-down views as a list.
public class DropdownAdapter extends BaseAdapter {
    public final SpinnerAdapter adapter;

    public DropdownAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter == null ? -1 : adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return adapter == null ? null : adapter.getDropDownView(position, convertView, parent);
    }
}
