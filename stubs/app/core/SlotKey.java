package app.core;

// Stand-in for the Compose runtime's empty-slot marker type (Composer.Empty); also serves as a
// plain keyed marker where callers build one with an id.
public class SlotKey {
    public final int id;

    public SlotKey(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "SlotKey(" + id + ")";
    }
}
