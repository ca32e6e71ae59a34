package app.core;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose runtime's Snapshot (a read-only one as taken here): its id, the ids it
// does not see (none in this stand-in, whose writes are made in place on one global frame), its
// read observer and the pin it holds until disposed.
public class BaseSnapshot {
    public final int id;
    public final BitmaskSource invalid;
    public final Function1 readObserver;
    protected int pinHandle;

    public BaseSnapshot(int id, BitmaskSource invalid, Function1 readObserver) {
        this.id = id;
        this.invalid = invalid;
        this.readObserver = readObserver;
        this.pinHandle = SnapshotRegistry.pin(id);
    }

    public void dispose() {
        synchronized (SnapshotRegistry.lock) {
            if (pinHandle >= 0) {
                SnapshotRegistry.releasePin(pinHandle);
                pinHandle = -1;
            }
        }
    }
}
