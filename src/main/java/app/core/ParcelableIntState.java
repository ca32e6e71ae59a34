/*
 * Holds an int as snapshot state. Reads go through the readable record for the current snapshot,
 * and writes obtain a writable record under the registry lock, then notify the snapshot. The value
 * is also parceled as a single int and exposed boxed through getValue and setValue.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntState extends SnapshotStateBase implements Parcelable, ParcelableState, StateValue, WritableState {
    public static final Parcelable.Creator<ParcelableIntState> CREATOR = new IntStateCreator(20);
    public IntStateRecord state;

    public ParcelableIntState(int i) {
        // When created inside an active snapshot, a second record with snapshotId 1 is chained
        // behind the first, and both hold i.
        IntStateRecord intStateRecord = new IntStateRecord(i);
        if (SnapshotRegistry.currentSnapshot.get() != null) {
            StateEntry intStateRecord2 = new IntStateRecord(i);
            intStateRecord2.snapshotId = 1;
            intStateRecord.next = intStateRecord2;
        }
        this.state = intStateRecord;
    }

    @Override
    public final StateEntry getRecord() {
        return this.state;
    }

    @Override
    public final void setRecord(StateEntry stateRecord) {
        stateRecord.getClass();
        this.state = (IntStateRecord) stateRecord;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final StateEntry mergeRecords(StateEntry stateRecord, StateEntry stateRecord2, StateEntry stateRecord3) {
        // Conflicting writes merge only when the current and applied values are equal, returning
        // the current record; differing values return null, which leaves the conflict unresolved.
        if (((IntStateRecord) stateRecord2).value == ((IntStateRecord) stateRecord3).value) {
            return stateRecord2;
        }
        return null;
    }

    @Override
    public final SnapshotPolicy getPolicy() {
        return SnapshotPolicies.DEFAULT;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(readValue());
    }

    public final int readValue() {
        return ((IntStateRecord) SnapshotRegistry.readable(this.state, this)).value;
    }

    public final void updateValue(int i) {
        IntStateRecord intStateRecord = (IntStateRecord) SnapshotRegistry.current(this.state);
        // Writing the same value is a no-op, so no record is created and no write notification is
        // sent.
        if (intStateRecord.value != i) {
            IntStateRecord intStateRecord2 = this.state;
            SnapshotFrame snapshot;
            synchronized (SnapshotRegistry.lock) {
                snapshot = SnapshotRegistry.currentFrame();
                IntStateRecord intStateRecord3 = (IntStateRecord) SnapshotRegistry.writableRecord(intStateRecord2, this, snapshot, intStateRecord);
                intStateRecord3.value = i;
            }
            // The notification is sent after the lock is released.
            SnapshotRegistry.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final void setValue(Object obj) {
        // Any Number is accepted and truncated by intValue, so 2.9 stores 2; a non-Number throws
        // ClassCastException.
        updateValue(((Number) obj).intValue());
    }

    @Override
    public final String toString() {
        return "MutableIntState(value=" + ((IntStateRecord) SnapshotRegistry.current(this.state)).value + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(readValue());
    }
}
