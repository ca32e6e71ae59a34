package app.core;

// Stand-in for a renamed library status event: its type and the value it carries.
public class StatusEvent {
    public final int type;
    public final Object value;

    public StatusEvent(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
