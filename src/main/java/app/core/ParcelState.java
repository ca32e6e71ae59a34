/*
 * Immutable snapshot of timing values, flags, a list of TimedValue entries and size and density
 * values. It is built either from arguments or by reading a Parcel field by field, and both paths
 * wrap the entries in an unmodifiable list.
 */
package app.core;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelState {

    public final long startTime;
    public final boolean enabled;
    public final boolean active;
    public final boolean visible;
    public final List entries;
    public final long endTime;
    public final boolean recurring;
    public final long lastUpdated;
    public final int widthPx;
    public final int heightPx;
    public final int density;

    public ParcelState(
            long startTime,
            boolean enabled,
            boolean active,
            boolean visible,
            ArrayList entries,
            long endTime,
            boolean recurring,
            long lastUpdated,
            int widthPx,
            int heightPx,
            int density) {
        this.startTime = startTime;
        this.enabled = enabled;
        this.active = active;
        this.visible = visible;
        // Unmodifiable view over the caller's list, not a copy, so later changes to the passed
        // ArrayList show through.
        this.entries = Collections.unmodifiableList(entries);

        this.endTime = endTime;
        this.recurring = recurring;
        this.lastUpdated = lastUpdated;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.density = density;
    }

    /* Fields are read in the order in which they were written to the parcel. */
    public ParcelState(Parcel parcel) {
        this.startTime = parcel.readLong();
        // Booleans are stored as bytes, and only 1 reads as true; any other byte, such as 0 or 2,
        // reads as false.
        this.enabled = parcel.readByte() == 1;
        this.active = parcel.readByte() == 1;
        this.visible = parcel.readByte() == 1;
        // A count is followed by that many int-long pairs; for example, count 2 reads int, long,
        // int, long. A negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        int count = parcel.readInt();
        ArrayList temp = new ArrayList(count);
        // In each pair the int is read before the long, so the writer has to use that same order.
        for (int i = 0; i < count; i++) temp.add(new TimedValue(parcel.readInt(), parcel.readLong()));
        this.entries = Collections.unmodifiableList(temp);
        this.endTime = parcel.readLong();
        this.recurring = parcel.readByte() == 1;
        this.lastUpdated = parcel.readLong();
        this.widthPx = parcel.readInt();
        this.heightPx = parcel.readInt();
        this.density = parcel.readInt();
    }
}
