package app.core;

// Stand-in for kotlinx.coroutines' BufferedChannel under its renamed name, as the channel factory
// builds it: its capacity (0 rendezvous, Integer.MAX_VALUE unlimited).
public class VerticalScope {
    public static final Object UNDEFINED = new Symbol(2, "UNDEFINED");

    public final int capacity;

    public VerticalScope(int capacity) {
        this.capacity = capacity;
    }
}
