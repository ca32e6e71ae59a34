/*
 * ArrayAdapter whose item ids are list positions and which reports those ids as stable.
 */
package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableIdArrayAdapter extends ArrayAdapter {
    public StableIdArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public long getItemId(int position) {
        // Position 3 gives id 3, so ids follow position, not item content.
        return (long)position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
