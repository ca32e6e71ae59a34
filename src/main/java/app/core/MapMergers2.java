package app.core;

public abstract class MapMergers2 {
    /**
     * Single shared merger; the static block below runs after it is created.
     */
    public static final MapMergers MERGER = new MapMergers();

    static {
        // Reading the field makes sure its class is initialized first.
        int state = ProtoRuntime.state;
    }
}
