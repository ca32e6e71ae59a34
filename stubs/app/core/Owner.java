package app.core;

/**
 * Stands in for the owner whose message sink DeferredNotify posts to.
 */
public class Owner {
    public Object sink;

    public Owner(Object sink) {
        this.sink = sink;
    }
}
